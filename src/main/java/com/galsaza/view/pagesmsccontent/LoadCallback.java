/*
 * Receives the device's preset list for the preset popup. Both outcomes hide the wait dialog and
 * clear every pending post on the fragment's handler, which also cancels the timeout; on success
 * the list goes to ShowListRunnable.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;
import com.galsaza.upnp.QueueListener;

final class LoadCallback implements QueueListener {
    final FavoriteFragment fragment;

    LoadCallback(FavoriteFragment favoriteFragment) {
        fragment = favoriteFragment;
    }

    @Override
    public void onError() {
        // On error no popup is shown; the one built by the click stays hidden.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        fragment.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onQueueLoaded(final List<PresetKey> queue) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        fragment.handler.removeCallbacksAndMessages(null);
        if (fragment.handler != null) {
            fragment.handler.post(new ShowListRunnable(this, queue));
        }
    }
}
