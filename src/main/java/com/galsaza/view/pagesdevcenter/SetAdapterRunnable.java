package com.galsaza.view.pagesdevcenter;

import org.teleal.cling.support.c.a.b.b;

import java.util.ArrayList;
import java.util.List;

final class SetAdapterRunnable implements Runnable {
    final DeviceListCallback callback;
    final List devices;

    SetAdapterRunnable(DeviceListCallback owner, List activeDevices) {
        this.callback = owner;
        this.devices = activeDevices;
    }

    @Override
    public final void run() {
        // If the adapter is absent, nothing is shown.
        if (callback.activity.contentAdapter != null) {
            List<b> deviceList = new ArrayList<b>();
            // An empty result is shown as six blank rows.
            if (devices.size() == 0) {
                for (int i = 0; i < 6; i++) {
                    b item = new b();
                    deviceList.add(item);
                }
            } else {
                // With more than seven entries, index 0 is dropped and indexes 1 to 6 are kept, so
                // ten entries give six rows. subList returns a view backed by the original list.
                if (devices.size() > 7) {
                    deviceList = devices.subList(1, 7);
                }
            }
            callback.activity.contentAdapter.setItems(deviceList);
            callback.activity.listView.setAdapter(callback.activity.contentAdapter);
        }
    }
}
