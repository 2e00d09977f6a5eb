package com.galsaza.view.pagesmsccenter;

import android.view.View;

/**
 * The "more" button: opens the preset menu, to save the playing Spotify context as a preset.
 */
final class RefreshClickListener implements View.OnClickListener {
    final CurrPlayListActivity activity;

    RefreshClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        CurrPlayListActivity.showPresetMenu(activity);
    }
}
