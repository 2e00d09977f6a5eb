/*
 * Reloads the adapter and then settles the current device. With an empty registry it clears the
 * menu uuid and starts the wait thread. With devices but none current, it disables page sliding
 * and makes the first listed device current if the registry, the device list manager and the DLNA
 * registry all know it; broadcasts and the MCU channel then run on a new thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;

import java.util.List;

/**
 * 刷新设备并设置当前播放设备
 */
final class RefreshAndPlayTask implements Runnable {
    RefreshAndPlayTask(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        // The same list object is cleared and refilled, so code that reads adapter.deviceList
        // directly sees the new contents.
        List<DeviceItem> temp = owner.adapter.loadDevices();
        owner.adapter.deviceList.clear();
        owner.adapter.deviceList.addAll(temp);
        owner.adapter.notifyDataSetChanged();
        DragSyncFragment outer = owner;
        // When the registry is empty, the menu uuid is cleared and DeviceWaitThread opens the
        // add-device screen if no master shows up.
        if (DeviceRegistry.getInstance().isEmpty()) {
            MenuManager.getInstance().setUuid(null);
            (new DeviceWaitThread(outer)).start();
        } else if (WAApplication.instance.currentDevice == null) {
            MusicContentPagersActivity mActivity = (MusicContentPagersActivity) outer.getActivity();
            // BroadcastAndMcuTask turns sliding back on once a device has been made current below.
            if (mActivity.viewPager != null) {
                mActivity.viewPager.setEnableSlidingPage(false);
            }
            if (!DeviceRegistry.getInstance().isEmpty()) {
                List<DeviceItem> ds = outer.adapter.deviceList;
                if (ds != null && ds.size() > 0) {
                    // Only the first row is considered; if any of its lookups fails, no device
                    // becomes current on this pass, even if later rows would qualify.
                    DeviceItem store = ds.get(0);
                    DeviceItem device = DeviceRegistry.getInstance().get(store.uuid);
                    if (device != null && device.uuid != null
                            && DeviceListManager.getInstance().findDeviceByUuid(device.uuid) != null) {
                        PlayQueueManager manager = DlnaProviderRegistry.getInstance().get(device.uuid);
                        if (manager != null) {
                            WAApplication.instance.setListener(manager);
                            WAApplication.instance.currentDevice = device;
                            WAApplication.instance.ssid = device.uuid;
                            MenuManager.getInstance().setUuid(device.uuid);
                            (new Thread(new BroadcastAndMcuTask(outer, device))).start();
                        }
                    }
                }
            }
        }
    }

    final DragSyncFragment owner;
}
