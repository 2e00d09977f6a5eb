/*
 * Receives a PandoraEntry or an error for a MenuFragment and posts the next UI step to its
 * handler: ShowResultRunnable with the entry, or ShowFallbackRunnable on error. The progress
 * dialog is dismissed right after posting in both cases.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.PlayQueueListener;

import org.teleal.cling.support.c.a.a.c.PandoraEntry;

final class QueueCallback implements PlayQueueListener {
    final MenuFragment owner;

    @Override
    public final void onTrackInfo(PandoraEntry result) {
        owner.handler.post(new ShowResultRunnable(this, result));
        WAApplication.instance.showProgressDialog((FragmentActivity) owner.activity, false, null);
    }

    @Override
    public final void onError() {
        owner.handler.post(new ShowFallbackRunnable(this));
        WAApplication.instance.showProgressDialog((FragmentActivity) owner.activity, false, null);
    }

    QueueCallback(MenuFragment owner) {
        this.owner = owner;
    }
}
