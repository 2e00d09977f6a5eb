/*
 * A click handler that closes the access-point screen by finishing its activity.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final DeviceConnectAPActivity activity;

	FinishClickListener(DeviceConnectAPActivity deviceConnectAPActivity) {
		super();
		activity = deviceConnectAPActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
