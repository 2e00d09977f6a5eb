/*
 * Timer task that dismisses the progress dialog for the PlaylistFragment's activity; playItem
 * schedules it one second after showing that dialog.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class DelayHideLoadingTask extends TimerTask {
    final PlaylistFragment owner;

    DelayHideLoadingTask(PlaylistFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
    }
}
