/*
 * Reports the outcome of SwitchToApTask's connection to the primary device: connected, failed and
 * timed out all close DeviceConnectAPActivity with the slide-left transition, but only while the
 * static isApMode is set; otherwise each callback does nothing.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.utils.WifiConnectCallback;
import com.galsaza.youzhuan.R;

final class ApExitListener implements WifiConnectCallback{
	
	final DeviceConnectAPActivity activity;

	ApExitListener(DeviceConnectAPActivity context) {
		this.activity = context;
	}

	@Override
	public final void onConnected(){
		if(DeviceConnectAPActivity.isApMode){
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	public final void onFailed() {
		if(DeviceConnectAPActivity.isApMode){
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	public final void onTimeout() {
		if(DeviceConnectAPActivity.isApMode){
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
