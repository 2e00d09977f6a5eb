/*
 * Handles the preset queue fetch started by DeviceContentActivity. Both outcomes hide the progress
 * dialog and clear the activity's handler. Success then posts the list update onto that handler.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

final class DeviceListCallback implements QueueListener {
    final DeviceContentActivity activity;

    DeviceListCallback(DeviceContentActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(activity, false, null);
        // Clearing every callback also cancels the pending 10-second DismissProgressRunnable.
        activity.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onQueueLoaded(List<PresetKey> queue) {
        WAApplication.instance.showProgressDialog(activity, false, null);
        if (activity.handler != null) {
            activity.handler.removeCallbacksAndMessages(null);
            // The handler was created with the activity, so the list update runs on its thread.
            activity.handler.post(new SetAdapterRunnable(this, queue));
        }
    }
}
