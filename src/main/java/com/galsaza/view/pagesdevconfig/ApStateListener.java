/*
 * Connection callback for DeviceConnectAPActivity: success closes the page only in AP mode, while
 * failure or timeout always posts SwitchToApTask to the activity's handler.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.utils.WifiConnectCallback;
import com.galsaza.youzhuan.R;

final class ApStateListener implements WifiConnectCallback {
	
	final DeviceConnectAPActivity activity;
	
	ApStateListener(DeviceConnectAPActivity context){
		activity = context;
	}

	@Override
	public final void onConnected() {
		if(DeviceConnectAPActivity.isApMode){
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	public final void onFailed() {
		activity.handler.post(new SwitchToApTask(activity));
	}

	@Override
	public final void onTimeout() {
		activity.handler.post(new SwitchToApTask(activity));
	}
}
