package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

/**
 * The listener that is notified when the re-try button is to be pressed.
 */

final class RetryClickListener implements View.OnClickListener {
    final TtpodSingerSongsFragment owner;

    RetryClickListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Asks the owner to reload its content, e.g. after a failed load.
        owner.togglePlayback();
    }
}
