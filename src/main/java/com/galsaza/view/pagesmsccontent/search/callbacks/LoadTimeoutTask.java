package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * The timer task that is used to hide the loading dialog after a time-out.
 */

final class LoadTimeoutTask extends TimerTask {
    final SongListFragment owner;

    LoadTimeoutTask(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs on the Timer's thread 15 s after loading starts, whether or not loading has
        // finished.
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
    }
}
