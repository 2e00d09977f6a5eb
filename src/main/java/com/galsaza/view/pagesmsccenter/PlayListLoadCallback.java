package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.MetadataListener;

import java.util.Timer;

/**
 * Metadata listener that ends a queue load tracked by a Timer. On a result, it cancels the timer,
 * clears pending handler work, calls showProgressDialog with false and posts a PlayListLoadTask
 * with the result; on error, it does the same steps without the post.
 */
final class PlayListLoadCallback implements MetadataListener {

    final CurrPlayListActivity activity;
    final Timer timer;

    PlayListLoadCallback(CurrPlayListActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo result) {
        // Cancelling first discards the timer's scheduled tasks, so they do not fire after the
        // answer has arrived.
        timer.cancel();

        activity.handler.removeCallbacksAndMessages(null);

        WAApplication.instance.showProgressDialog(activity, false, null);

        activity.handler.post(new PlayListLoadTask(this, result));
    }

    @Override
    public void onError(Throwable e) {
        activity.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showProgressDialog(activity, false, null);
        timer.cancel();
    }

}
