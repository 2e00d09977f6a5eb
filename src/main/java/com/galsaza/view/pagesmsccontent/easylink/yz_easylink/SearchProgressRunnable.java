/*
 * Runs on the UI thread through LinkAddFragment's dotsHandler and carries one ConnectWaitThread
 * reading: the number of master devices and whether the wait has timed out. When devices are
 * found, it shows their count and, from the third such reading on, leaves the flow for
 * MusicContentPagersActivity. When none are found, it hides the result text and shows the add
 * button once enough empty readings have passed or the wait has ended.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Intent;
import android.view.View;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.youzhuan.R;

final class SearchProgressRunnable implements Runnable {
    final LinkAddFragment owner;
    final int count;
    final boolean finishFlag;

    SearchProgressRunnable( LinkAddFragment frag, int i, boolean flag ) {
        owner = frag;
        count = i;
        finishFlag = flag;
    }

    @Override
    public void run() {
        if ( count > 0 ) {
            searchResultsText();
            owner.searchResults.setVisibility( View.VISIBLE );

            // shouldRetry counts its calls; for example, readings of 1, 1 and 1 device leave the
            // first two on screen and switch activities on the third.
            if ( owner.waitThread != null && owner.waitThread.shouldRetry() == true ) {
                ActivityHelper.getInstance();
                ActivityHelper.finishActivity( owner.getActivity() );

                Intent content = new Intent( owner.getActivity(), MusicContentPagersActivity.class );
                content.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                owner.startActivity( content );
            }

            if ( finishFlag == true ) {
                ActivityHelper.getInstance();
                ActivityHelper.finishActivity( owner.getActivity() );
            }
        } else {
            if ( owner.waitThread == null ) {
                owner.searchResults.setText( "" );
                owner.searchResults.setVisibility( View.INVISIBLE );
            } else {
                // The sixth empty reading is the first one for which attemptsExhausted answers
                // true.
                if ( owner.waitThread.attemptsExhausted() == true ) {
                    owner.searchResults.setText( "" );
                    owner.searchResults.setVisibility( View.INVISIBLE );

                    owner.updateButtons( true );
                }
            }

            if ( finishFlag == true ) {
                owner.updateButtons( true );
            }
        }
    }

    private void searchResultsText() {
        owner.searchResults.setText(
                String.format(
                        WAApplication.instance.getResources().getString( R.string.deviceaddflow_search_003 ),
                        count
                )
        );
    }
}
