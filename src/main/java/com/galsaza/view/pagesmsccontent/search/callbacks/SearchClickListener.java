package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

/**
 * The listener that is notified when the search button is to be pressed.
 */

final class SearchClickListener implements View.OnClickListener {
    final TtpodSingerSongsFragment owner;

    SearchClickListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    /**
     * Starts a search on the owner each time the search button is clicked.
     */
    @Override
    public final void onClick(View view) {
        owner.titleView.getText().toString();

        owner.showPresetPopup();
    }
}
