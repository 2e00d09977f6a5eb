package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

/**
 * Queue listener for the play-queue activity. On load, it calls showProgressDialog with false,
 * clears all pending work on the activity's handler, and posts a PlayListShowTask carrying the
 * received list; on error, it does only the first two steps.
 */
final class PlayListCallback implements QueueListener {

    final CurrPlayListActivity activity;

    PlayListCallback(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueueLoaded(List<org.teleal.cling.support.c.a.b.PresetKey> playList) {
        WAApplication.instance.showProgressDialog(activity, false, null);
        // Passing null removes every pending callback and message on the handler, including any
        // delayed runnable posted earlier.
        activity.handler.removeCallbacksAndMessages(null);

        if (activity.handler != null) {
            activity.handler.post(new PlayListShowTask(this, playList));
        }
    }

    @Override
    public void onError() {
        WAApplication.instance.showProgressDialog(activity, false, null);
        activity.handler.removeCallbacksAndMessages(null);
    }
}
