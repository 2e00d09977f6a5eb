/*
 * Receives the outcome of the status fetch started by AboutDeviceActivity.onResume. An error
 * clears the activity's loading flag and wait dialog and posts a reset to its handler when one
 * exists; a result is passed to the UI thread inside a FillInfoRunnable.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ResultListener;
import com.galsaza.model.DeviceProperty;

final class AboutDeviceCallback implements ResultListener {
	
	final AboutDeviceActivity activity;
	
	AboutDeviceCallback(AboutDeviceActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onError(){
		
		activity.loading = false;
		WAApplication.instance.showProgressDialog(activity, false, null);
		if(activity.handler != null)
			activity.handler.post(new ResetLoadingRunnable(this));
	}

	@Override
	public final void onResult(DeviceProperty result) {
		activity.runOnUiThread(new FillInfoRunnable(this, result));
	}
}
