/*
 * Finishes a slave's drop onto another group once requestSyncPlay answers; device is the new
 * master, targetDevice the dragged slave, routerDevice its old router. onSuccess stores the
 * returned JSON on the master's deviceStatus, has ApConnector move the slave over, marks it in
 * owner.devices as the master's slave, resorts the adapter, and starts a SyncTimeoutTask after 3 s
 * and every 5 s. onTimeout clears pendingCheck and busy, refreshes the list, and shows the timeout
 * toast.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ApConnector;
import com.galsaza.media.SyncCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

final class SyncPlayCallback implements SyncCallback {
	final DragSyncFragment owner;

	public final void onTimeout(){
		owner.pendingCheck = false;
		owner.refreshDevices();
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		String msg = owner.getString(R.string.drag_msg_play_sync_fail_timeout);
		WAApplication.instance.showToast(owner.getActivity(), msg);
		owner.busy = false;
		WAApplication.instance.wifiConnected = true;
	}

	public final void onSuccess(String connectJson){
		String msg = owner.getString(R.string.pleasewait);
		WAApplication.instance.showProgressDialog(owner.getActivity(), true, msg);
		device.deviceStatus.password = connectJson;
		ApConnector.connectMultiroomAp(targetDevice, routerDevice, device);

		msg = owner.getString(R.string.pleasewait);
		WAApplication.instance.showProgressDialog(owner.getActivity(), true, msg);
		WAApplication.instance.wifiConnected = false;

		Log.v("toPosition", targetDevice.router + " ====" + device.uuid);
		// Only the first entry with the dragged slave's uuid is changed; if none matches, the list
		// is resorted unchanged.
		for(int i = 0; i < owner.devices.length; i++){
			if(owner.devices[i].uuid.equals(targetDevice.uuid)){
				owner.devices[i].role = "slave";
				owner.devices[i].router = device.uuid;
				owner.devices[i].routerAlias = device.name;
				break;
			}
		}

    	List<DeviceItem> deviceList = owner.adapter.sortDevices(Arrays.asList(owner.devices));
    	owner.adapter.deviceList.clear();
    	owner.adapter.deviceList.addAll(deviceList);
    	owner.adapter.notifyDataSetChanged();

    	Timer timer = new Timer();
   	  	long startedAt = System.currentTimeMillis();
   	  	timer.scheduleAtFixedRate(new SyncTimeoutTask(owner, startedAt, timer, device, targetDevice), 3000L, 5000L);
	}

	final DeviceItem device;

	final DeviceItem targetDevice;
	final DeviceItem routerDevice;

	SyncPlayCallback(DragSyncFragment owner, DeviceItem paramXDevice, DeviceItem paramXDevice2, DeviceItem paramXDevice3) {
		this.owner = owner;
		device=paramXDevice;
		targetDevice=paramXDevice2;
		routerDevice=paramXDevice3;
	}
}
