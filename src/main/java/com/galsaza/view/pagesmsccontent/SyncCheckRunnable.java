/*
 * Runs on the fragment's handler for each SyncTimeoutTask tick. Once 35 s have passed since
 * startTime it stops the timer and reports a timeout; otherwise it starts a fetchDeviceList on the
 * master unless one is still pending. With ticks at 3, 8, and so on up to 33 s, the first tick
 * past the limit comes at 38 s.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceGroupManager;
import com.galsaza.youzhuan.R;

final class SyncCheckRunnable implements Runnable {
	public final void run(){
		long clickAt = System.currentTimeMillis();
		long costTime = clickAt - task.startTime;
		boolean isTimeout = costTime >= 35000L;

		Log.d("wlanConnectAp", " isChecking ... isTimeout ? " + isTimeout);
		if(isTimeout){
			task.timer.cancel();
			task.owner.pendingCheck = false;
			task.owner.refreshDevices();
			WAApplication.instance.showProgressDialog(task.owner.getActivity(), false, null);
			String msg = task.owner.getString(R.string.drag_msg_play_sync_fail_timeout);
			WAApplication.instance.showToast(task.owner.getActivity(), msg);
			task.owner.busy = false;
			WAApplication.instance.wifiConnected = true;
		}else{
			if(!task.owner.pendingCheck){
				task.owner.pendingCheck = true;
				DeviceGroupManager.fetchDeviceList(task.device, new SlaveConfigCallback(this));
			}
		}
	}

	final SyncTimeoutTask task;

	SyncCheckRunnable(SyncTimeoutTask task) {
		this.task = task;
	}
}
