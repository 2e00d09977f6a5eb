/*
 * Posted by ApStateListener when a connection attempt fails or times out. It shows a wait dialog
 * naming the primary device between two resource texts, then has the connector, with its own
 * dialog on, connect to that device and report to apExitListener.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

final class SwitchToApTask implements Runnable {
	
	final DeviceConnectAPActivity activity;

	SwitchToApTask(DeviceConnectAPActivity context){
		activity = context;
	}
	
	@Override
	public final void run() {
		
		DeviceItem device = WAApplication.instance.primaryDevice;
		String template = activity.getString(R.string.wifi_switch_to_start);
		String tip = activity.getString(R.string.wifi_switch_to_end);
		WAApplication.instance.showProgressDialog(activity, true, template + "\n" + device.name + tip);
		activity.connector.setShowDialog(true);
		activity.connector.setCallback(activity.apExitListener);
		activity.connector.connectToDevice(device);
	}
}
