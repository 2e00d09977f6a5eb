/*
 * Timer task that hides the loading dialog six seconds after add-to-queue starts browsing the
 * device queue, on the Timer's thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTask extends TimerTask {
    final SongOptionsFragment owner;
    HideLoadingTask(SongOptionsFragment parent) {
        owner = parent;
    }
    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
    }
}
