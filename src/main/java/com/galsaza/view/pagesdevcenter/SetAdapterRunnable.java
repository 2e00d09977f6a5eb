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
                // Index 0 is dropped and indexes 1 to 6 are kept, padded with blank rows to six.
                deviceList.addAll(devices.subList(1, Math.min(7, devices.size())));
                while (deviceList.size() < 6) deviceList.add(new b());
            }
            callback.activity.contentAdapter.setItems(deviceList);
            callback.activity.listView.setAdapter(callback.activity.contentAdapter);
        }
    }
}
