package com.galsaza.view.pagesmsccenter;

import android.view.View;

/**
 * Click handler that reloads the list through the activity's refresh.
 */
final class RefreshClickListener implements View.OnClickListener {
    final CurrPlayListActivity activity;

    RefreshClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.refresh();
    }
}
