/*
 * Click listener that finishes the play-queue activity it holds, which closes the screen on tap.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CurrPlayListActivity activity;

    CloseClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.finish();
    }
}
