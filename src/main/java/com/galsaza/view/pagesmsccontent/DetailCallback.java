/*
 * Receives the result of a track lookup for a MenuFragment and posts the next UI step to the
 * fragment's handler: ShowDetailRunnable with the DoubanEntry on success, or
 * ShowDetailFallbackRunnable on error. In both cases the progress dialog is dismissed right after
 * posting.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.TrackListener;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

final class DetailCallback implements TrackListener {
    final MenuFragment owner;

    @Override
    public final void onTrack(DoubanEntry result) {
        owner.handler.post(new ShowDetailRunnable(this, result));
        WAApplication.instance.showProgressDialog((FragmentActivity) owner.activity, false, null);
    }

    @Override
    public final void onError() {
        owner.handler.post(new ShowDetailFallbackRunnable(this));
        WAApplication.instance.showProgressDialog((FragmentActivity) owner.activity, false, null);
    }

    DetailCallback(MenuFragment owner) {
        this.owner = owner;
    }
}
