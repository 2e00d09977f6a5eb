/*
 * Timer task that hides the loading dialog 15 seconds after a singer search starts, running on the
 * Timer's own background thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTimeoutTask extends TimerTask {
    final SongOptionsFragment owner;
    HideLoadingTimeoutTask(SongOptionsFragment parent) {
        owner = parent;
    }
    @Override    
    public final void run() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);    
    }
}
