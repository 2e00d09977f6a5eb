/*
 * Pops the activity's fragment back stack when clicked, undoing the latest transaction added to
 * it, such as the one MyMusicNavigator commits to show a FavouriteQueueFragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class BackStackClickListener implements View.OnClickListener {
    final FavouriteQueueFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    BackStackClickListener(FavouriteQueueFragment fragment) {
        this.fragment = fragment;
    }
}
