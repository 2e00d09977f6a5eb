/*
 * Closes TabAdd2PlayListMgtActivity on click; unlike ItemSelectListener, it calls
 * addSongsToPlaylist on nothing first.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final TabAdd2PlayListMgtActivity activity;

    FinishClickListener(TabAdd2PlayListMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
