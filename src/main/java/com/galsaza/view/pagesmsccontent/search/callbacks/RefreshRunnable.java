package com.galsaza.view.pagesmsccontent.search.callbacks;

/**
 * The runnable that is used to update UI components.
 */

final class RefreshRunnable implements Runnable {
    final TtpodSingerSongsFragment owner;

    RefreshRunnable(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    /**
     * Posted so the play state is redrawn on the handler's thread.
     */
    @Override
    public final void run() {
        owner.refreshPlayState();
    }
}
