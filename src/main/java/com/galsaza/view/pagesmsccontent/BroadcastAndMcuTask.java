/*
 * Runs on its own thread once a device has been made current. It sends five update broadcasts so
 * listeners refresh status, album info, cover, alias and play state, and turns page sliding back
 * on. It then makes sure an MCU thread is running for the device's uuid, ip and port.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.mcu.MCUThreadRegistry;
import com.galsaza.utils.mcu.youzhuan.MCUThreadYouZhuan;

/**
 * 设置当前播放设备后发送广播并打开ＭＣＵ通道
 */
final class BroadcastAndMcuTask implements Runnable {
    BroadcastAndMcuTask(DragSyncFragment outer, DeviceItem deviceItem) {
        this.owner = outer;
        this.device = deviceItem;
    }

    @Override
    public final void run() {
        MusicContentPagersActivity mActivity = (MusicContentPagersActivity) owner.getActivity();
        // A detached fragment has no activity, so the broadcasts and the pager step are skipped in
        // that case, but the MCU thread is still requested.
        if (mActivity != null) {
            Intent intent = new Intent("all status   update");
            mActivity.sendBroadcast(intent);
            intent = new Intent("album info update ");
            mActivity.sendBroadcast(intent);
            intent = new Intent("album cover update ");
            mActivity.sendBroadcast(intent);
            intent = new Intent("alias   update");
            mActivity.sendBroadcast(intent);
            intent = new Intent("play status update");
            mActivity.sendBroadcast(intent);

            if (mActivity.viewPager != null) {
                mActivity.viewPager.setEnableSlidingPage(true);
            }
        }

        MCUThreadRegistry.getOrStartThread(MCUThreadYouZhuan.class,device.uuid, device.ip, device.deviceStatus.port.intValue());
    }

    final DeviceItem device;
    final DragSyncFragment owner;
}
