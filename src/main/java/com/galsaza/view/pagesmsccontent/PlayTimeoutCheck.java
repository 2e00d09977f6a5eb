/*
 * Runs on the fragment's handler for each PlayTimeoutTask tick. Once 15 seconds have passed since
 * the task's start, it stops the timer and reports a sync or async failure. Before that, it starts
 * a device-list fetch from the source device unless one is already pending.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceGroupManager;
import com.galsaza.youzhuan.R;

/**
 * 播放超时检查
 */
final class PlayTimeoutCheck implements Runnable {
    PlayTimeoutCheck(PlayTimeoutTask timeout) {
        this.task = timeout;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        boolean isTimeout = now - task.startTime >= 15000L;
        Log.d("wlanConnectAp", " isChecking ... isTimeout ? " + isTimeout);
        if (isTimeout) {
            task.timer.cancel();
            task.owner.pendingCheck = false;
            task.owner.refreshDevices();
            WAApplication.instance.showProgressDialog(task.owner.getActivity(), false, null);
            if (task.asyncCheck) {
                WAApplication.instance.showToast(task.owner.getActivity(), task.owner.getString(R.string.drag_msg_play_async_fail_timeout));
            } else {
                WAApplication.instance.showToast(task.owner.getActivity(), task.owner.getString(R.string.drag_msg_play_sync_fail_timeout));
            }
            task.owner.busy = false;
            WAApplication.instance.wifiConnected = true;
        } else if (!task.owner.pendingCheck) {
            task.owner.pendingCheck = true;
            DeviceGroupManager.fetchDeviceList(task.device, new PlayListCallback(this));
        }
    }

    final PlayTimeoutTask task;
}
