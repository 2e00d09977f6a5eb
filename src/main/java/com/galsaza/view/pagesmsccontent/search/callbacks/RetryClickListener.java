package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

/**
 * The header's play button: plays or pauses the singer's songs.
 */

final class RetryClickListener implements View.OnClickListener {
    final TtpodSingerSongsFragment owner;

    RetryClickListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.togglePlayback();
    }
}
