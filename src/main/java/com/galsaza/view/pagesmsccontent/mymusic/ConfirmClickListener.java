/*
 * Forwards clicks on its view to the one TabAdd2PlayListMgtActivity it holds; the clicked view
 * itself is not examined.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Passes the click to TabAdd2PlayListMgtActivity.showMkdirDialog.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final TabAdd2PlayListMgtActivity activity;

    ConfirmClickListener(TabAdd2PlayListMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showMkdirDialog();
    }
}
