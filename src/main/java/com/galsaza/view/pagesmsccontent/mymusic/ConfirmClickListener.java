package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Passes the click to TabAdd2PlayListMgtActivity.access$3300.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final TabAdd2PlayListMgtActivity activity;

    ConfirmClickListener(TabAdd2PlayListMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TabAdd2PlayListMgtActivity.access$3300(this.activity);
    }
}
