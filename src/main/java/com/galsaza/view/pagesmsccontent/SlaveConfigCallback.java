/*
 * Receives the slave list that SyncCheckRunnable asked the new master for. If the dragged device's
 * uuid is in it, the join succeeded: the timer is cancelled, the device is cached, given the
 * master player's id as group id, connected and synced, the list is refreshed, and the wait dialog
 * gives way to a success toast. A miss leaves the timer running for the next tick.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceGroupManager;
import com.galsaza.media.DeviceListCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DlnaDeviceListener;
import com.galsaza.youzhuan.R;

import java.util.List;

final class SlaveConfigCallback implements DeviceListCallback {
	public final void onError() {
		WAApplication.instance.showToast(checkRunnable.task.owner.getActivity(), "has Slave Item onFailure\n");
		checkRunnable.task.owner.pendingCheck = false;
	}

	public final void onSuccess(List<DeviceItem> resultSlaveList) {
		DeviceItem targetSlave = null;
		boolean isFound = false;
		int i = 0;

		// Linear scan by uuid; targetSlave is used only after a match ends the loop.
		while(i < resultSlaveList.size()){
			targetSlave = resultSlaveList.get(i);
			if (targetSlave.uuid.equals(checkRunnable.task.targetDevice.uuid)) {
				isFound = true;
				break;
			}
			i++;
		}
		if (isFound) {
			checkRunnable.task.timer.cancel();
			Log.d("slaveConfig", " isChecking ...add to  upnplist , " + targetSlave.ssid
					  + ",uuid==>" + targetSlave.uuid);
			DeviceCache.getInstance().put(targetSlave.uuid, targetSlave);

			targetSlave.player.setGroupId(checkRunnable.task.device.player.getId());
			DlnaDeviceListener.connectDevice(targetSlave);
			WAApplication.instance.deviceController.updateDevice(targetSlave.uuid);

			DeviceGroupManager.syncSlaveWithMaster(checkRunnable.task.device, targetSlave, checkRunnable.task.device.player.getId());
			checkRunnable.task.owner.refreshDevices();

			WAApplication.instance.showProgressDialog(checkRunnable.task.owner.getActivity(), false, null);
			String msg = checkRunnable.task.owner.getString(R.string.drag_msg_play_sync_success);
			WAApplication.instance.showToast(checkRunnable.task.owner.getActivity(), msg);
			checkRunnable.task.owner.busy = false;
			WAApplication.instance.wifiConnected = true;
		}
		// Cleared whether or not the slave was found, so the next tick can fetch again; onError
		// clears it too.
		checkRunnable.task.owner.pendingCheck = false;
	}

	final SyncCheckRunnable checkRunnable;

	SlaveConfigCallback(SyncCheckRunnable paramSyncCheckRunnable) {
		checkRunnable=paramSyncCheckRunnable;
	}
}
