/*
 * Receives a queue load for FavouriteQueueFragment. Both outcomes call showProgressDialog with
 * false and drop the handler's pending posts, and a successful load then posts
 * ShowQueuePopupRunnable with the queue.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

final class PlaylistLoadCallback implements QueueListener {
    final FavouriteQueueFragment fragment;

    @Override
    public final void onQueueLoaded(List<org.teleal.cling.support.c.a.b.PresetKey> queue) {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, (String)null);
        // Clearing first means only this result's popup runnable stays queued on the handler.
        this.fragment.handler.removeCallbacksAndMessages((Object)null);
        if (this.fragment.handler != null) {
            this.fragment.handler.post(new ShowQueuePopupRunnable(this, queue));
        }

    }

    PlaylistLoadCallback(FavouriteQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, (String)null);
        this.fragment.handler.removeCallbacksAndMessages((Object)null);
    }
}
