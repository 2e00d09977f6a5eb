/*
 * Receives the queue info result started by DeviceProperty.setInternet and folds the device's
 * fresh status into it.
 */
package com.galsaza.model;

import android.util.Log;

import com.galsaza.model.playback.MenuManager;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class PropertyStatusCallback implements ResultCallback {
    final DeviceProperty property;
    final DeviceItem device;

    PropertyStatusCallback(DeviceProperty property, DeviceItem device) {
        this.property = property;
        this.device = device;
    }

    @Override
    public final void onError(Throwable error) {

    }

    @Override
    public final void onSuccess(Map map) {
        // Only a Status entry is used; it is parsed as full status JSON and just four fields are
        // copied into the device's existing DeviceProperty, so if parsing stopped early, defaults
        // such as -100 are copied.
        if (map.containsKey("Status")) {
            String status = map.get("Status").toString();
            DeviceProperty newProperty = DeviceProperty.parse(status);
            DeviceProperty oldProperty = device.deviceStatus;

            Log.i("#WIIMU_LOGGER#", "setInternet ,capability " + oldProperty.capability + " , " + oldProperty.streams + " ," + oldProperty.plmSupport +
                    "::::" + newProperty.capability + "," + newProperty.streams+","+newProperty.plmSupport + " , " + property.deviceName);

            oldProperty.capability = newProperty.capability;
            oldProperty.streams = newProperty.streams;
            oldProperty.plmSupport = newProperty.plmSupport;
            // Written directly, skipping setInternet's logging, refresh and change check.
            oldProperty.internet = newProperty.internet;

            MenuManager.getInstance().buildMenu();
            MenuManager.getInstance().notifyInternetChanged();
        }
    }
}
