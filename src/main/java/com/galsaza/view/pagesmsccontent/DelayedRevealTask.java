package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * Hides the wait dialog that delayedReveal showed. Runs on the Timer's thread; showProgressDialog
 * moves the work to the UI thread.
 */
final class DelayedRevealTask extends TimerTask {
    final MusicContentPagersActivity owner;

    DelayedRevealTask(MusicContentPagersActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        if (!owner.isFinishing()) {
            WAApplication.instance.showProgressDialog(owner, false, null);
        }
    }
}
