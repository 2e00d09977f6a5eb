/*
 * Receives the result of asking for the master device's hotspot key. On success it stores the key
 * on the source device, connects the target device to that hotspot and starts the fragment's
 * connection check. On timeout it clears the fragment's pending and busy flags, refreshes the list
 * and reports a sync failure.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ApConnector;
import com.galsaza.media.SyncCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

/**
 * 连接主设备热点的回调
 */
final class ConnectCallback implements SyncCallback {

    ConnectCallback(DragSyncFragment outer, DeviceItem source, DeviceItem slave) {
        this.owner = outer;
        this.device = source;
        this.targetDevice = slave;
    }

    @Override
    public final void onSuccess(String psk) {
        String content = owner.getString(R.string.pleasewait);
        WAApplication.instance.showProgressDialog(owner.getActivity(), true, content);
        device.deviceStatus.password = psk;
        ApConnector.connectMasterAp(targetDevice, device);
        owner.startConnectCheck(targetDevice, device);
    }

    @Override
    public final void onTimeout() {
        owner.pendingCheck = false;
        owner.refreshDevices();
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
        WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.drag_msg_play_sync_fail_timeout));
        owner.busy = false;
        // Restores the flag that DeviceDragSortController.startDrag cleared, as every other
        // failure and success path does.
        WAApplication.instance.wifiConnected = true;
    }

    final DeviceItem device;
    final DeviceItem targetDevice;
    final DragSyncFragment owner;
}
