/*
 * Finishes the preset fetch started by SectionSelectListener. On both error and success it hides
 * the progress dialog and removes every pending callback and message on the fragment's handler,
 * which also drops the delayed 10-second LoadingDismissRunnable. On success the preset list is
 * then posted to PopupRunnable.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

final class LoadCallback implements QueueListener {
    final NetRadioMenuFragment owner;

    LoadCallback(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        this.owner.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onQueueLoaded(List<org.teleal.cling.support.c.a.b.PresetKey> presets) {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        this.owner.handler.removeCallbacksAndMessages(null);
        if (this.owner.handler != null)
            this.owner.handler.post(new PopupRunnable(this, presets));
    }
}
