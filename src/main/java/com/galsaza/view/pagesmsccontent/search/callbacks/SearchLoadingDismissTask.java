/*
 * Hides the progress dialog when run. Scheduled on a java.util.Timer, it runs on the timer's
 * background thread, not the main thread.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class SearchLoadingDismissTask extends TimerTask {
    final TtpodSingerSongsFragment owner;

    SearchLoadingDismissTask(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
    }
}
