/*
 * Handles the reply to a queue fetch for TtpodSingerSongsFragment. Both outcomes hide the progress
 * dialog and drop all pending handler work. A loaded queue is then posted as a PlaylistPopupTask,
 * so the popup is opened from the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

final class PlaylistFetchCallback implements QueueListener {
    final TtpodSingerSongsFragment owner;

    PlaylistFetchCallback(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        this.owner.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onQueueLoaded(List<org.teleal.cling.support.c.a.b.PresetKey> items) {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        // Clearing first removes any runnable still queued from before the fetch, so it cannot
        // fire after the reply.
        this.owner.handler.removeCallbacksAndMessages(null);
        if (this.owner.handler != null) {
            this.owner.handler.post(new PlaylistPopupTask(this, items));
        }
    }
}
