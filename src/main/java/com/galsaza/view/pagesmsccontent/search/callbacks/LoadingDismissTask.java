/*
 * When run, hides the app-wide progress dialog for the owning fragment's activity; it is a
 * Runnable meant to be posted to a handler.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;

final class LoadingDismissTask implements Runnable {
    final TtpodSingerSongsFragment owner;

    LoadingDismissTask(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
    }
}
