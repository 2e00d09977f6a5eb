/*
 * Timer task that hides the loading dialog 15 seconds after an album search starts, running on the
 * Timer's own thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingAlbumTask extends TimerTask {
    final SongOptionsFragment owner;
    HideLoadingAlbumTask(SongOptionsFragment parent) {
        owner = parent;
    }
    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
    }
}
