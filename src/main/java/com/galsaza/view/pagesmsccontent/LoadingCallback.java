/*
 * Handles the outcome of a preset list load for FavoriteContentFragment. Both outcomes call
 * showProgressDialog with false and drop every pending callback and message on the fragment's
 * handler; a successful load then posts a ShowPopupRunnable carrying the loaded PresetKey list.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import org.teleal.cling.support.c.a.b.PresetKey;

final class LoadingCallback implements QueueListener {
    final FavoriteContentFragment fragment;

    LoadingCallback(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        // A null token makes removeCallbacksAndMessages clear everything queued on the handler,
        // not just one kind of message.
        this.fragment.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onQueueLoaded(List<PresetKey> paramList) {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
        this.fragment.handler.removeCallbacksAndMessages(null);
        if (this.fragment.handler == null) {
            return;
        }
        this.fragment.handler.post(new ShowPopupRunnable(this, paramList));
    }
}
