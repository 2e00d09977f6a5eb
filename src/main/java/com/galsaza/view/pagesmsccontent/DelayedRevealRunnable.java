package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

/**
 * Posted by onCreate when the screen is opened with FROM_GBMAIN_MUSIC: hides the wait dialog and
 * shows the player once a device is current.
 */
final class DelayedRevealRunnable implements Runnable {
    final MusicContentPagersActivity owner;

    DelayedRevealRunnable(MusicContentPagersActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        if (owner.isFinishing()) {
            return;
        }
        WAApplication.instance.showProgressDialog(owner, false, null);
        if (WAApplication.instance.currentDevice != null) {
            owner.showPlayPage();
        }
    }
}
