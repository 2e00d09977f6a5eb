/*
 * Acts as the QueueListener for PlayingHistoryFragment's queue fetch. Both results close the wait
 * dialog and drop everything pending on the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.Gravity;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;

final class UpnpBrowseCallback implements QueueListener {
    final PlayingHistoryFragment fragment;

    UpnpBrowseCallback(PlayingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        fragment.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onQueueLoaded(List<PresetKey> queue) {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        // On success, the preset keys are shown through historyAdapter on the handler, centred
        // over rootView. This happens only when historyAdapter exists and is not already showing,
        // so a second result does not reopen it.
        if (fragment.handler != null) {
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (fragment.historyAdapter != null && !fragment.historyAdapter.isShowing()) {
                        fragment.historyAdapter.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
                        fragment.historyAdapter.postPresetList(queue);
                    }

                }
            });
        }
    }
}
