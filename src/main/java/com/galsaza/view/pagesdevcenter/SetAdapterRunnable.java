package com.galsaza.view.pagesdevcenter;

import org.teleal.cling.support.c.a.b.PresetKey;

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
            List<PresetKey> deviceList = new ArrayList<PresetKey>();
            // An empty result is shown as six blank rows.
            if (devices.size() == 0) {
                for (int i = 0; i < 6; i++) {
                    PresetKey item = new PresetKey();
                    deviceList.add(item);
                }
            } else {
                // The key list's index i is preset i + 1 (as the key mapping is read), so the six
                // rows are presets 1 to 6, padded with blank rows; row p plays key p + 1.
                deviceList.addAll(devices.subList(0, Math.min(6, devices.size())));
                while (deviceList.size() < 6) deviceList.add(new PresetKey());
            }
            callback.activity.contentAdapter.setItems(deviceList);
            callback.activity.listView.setAdapter(callback.activity.contentAdapter);
        }
    }
}
