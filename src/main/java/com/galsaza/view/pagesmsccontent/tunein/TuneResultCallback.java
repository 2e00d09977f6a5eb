/*
 * Receives the preset list fetched for the station fragment and posts PopupShowRunnable to that
 * fragment's handler when the handler is not null. Errors are ignored, so no dialog appears.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.upnp.QueueListener;

import java.util.List;

final class TuneResultCallback implements QueueListener {
    final ItemSelectListener owner;

    TuneResultCallback(ItemSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onQueueLoaded(List<org.teleal.cling.support.c.a.b.PresetKey> presets) {
        if (this.owner.owner.handler != null)
            this.owner.owner.handler.post(new PopupShowRunnable(this, presets));
    }
}
