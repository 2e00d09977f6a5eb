/*
 * Handles the device list fetched by PlayTimeoutCheck. It looks for the target device with the
 * expected mask status: "mask" for an async check, "unmask" for a sync one. On a match it records
 * the source device as the target's router, stops the timer, updates cache and registry, clears
 * the current device and reports success.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceListCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * 播放超时检查结果回调
 */
final class PlayListCallback implements DeviceListCallback {

    PlayListCallback(PlayTimeoutCheck check) {
        this.checker = check;
    }

    @Override
    public final void onError() {
        // A failed fetch only clears pendingCheck and the timer keeps running, so the next tick
        // retries until PlayTimeoutCheck's 15-second limit.
        checker.task.owner.pendingCheck = false;
    }

    @Override
    public final void onSuccess(List<DeviceItem> deviceList) {
        boolean found;
        found = false;
        DeviceItem deviceItem = null;
        // deviceItem still holds the last element when nothing matches, which is why it is used
        // only under found.
        for (int i = 0; i < deviceList.size(); i++) {
            deviceItem = deviceList.get(i);
            if (checker.task.asyncCheck) {
                if (deviceItem.uuid.equals(checker.task.targetDevice.uuid) && deviceItem.maskStatus.equals
                        ("mask")) {
                    found = true;
                    break;
                }
            } else if (deviceItem.uuid.equals(checker.task.targetDevice.uuid) && deviceItem.maskStatus.equals("unmask")) {
                found = true;
                break;
            }
        }

        if (found) {
            deviceItem.router = checker.task.device.uuid;
            deviceItem.routerAlias = checker.task.device.name;
            checker.task.timer.cancel();
            DeviceCache.getInstance().put(deviceItem.uuid, deviceItem);
            DeviceItem existed = DeviceRegistry.getInstance().get(deviceItem.uuid);
            if (existed != null) {
                existed.maskStatus = deviceItem.maskStatus;
            }
            WAApplication.instance.currentDevice = null;
            checker.task.owner.refreshDevices();
            WAApplication.instance.showProgressDialog(checker.task.owner.getActivity(), false, null);
            if (checker.task.asyncCheck) {
                WAApplication.instance.showToast(checker.task.owner.getActivity(), checker.task.owner.getString(R.string.drag_msg_play_async_success));
            } else {
                WAApplication.instance.showToast(checker.task.owner.getActivity(), checker.task.owner.getString(R.string.drag_msg_play_sync_success));
            }
            checker.task.owner.busy = false;
            WAApplication.instance.wifiConnected = true;
        }
        // Reached with or without a match; without one, nothing else changes and the next tick
        // fetches again.
        checker.task.owner.pendingCheck = false;
    }

    final PlayTimeoutCheck checker;
}
