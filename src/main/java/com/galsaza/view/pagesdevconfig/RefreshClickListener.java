/*
 * A click handler that asks the access-point screen to scan and reload its list.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final DeviceConnectAPActivity activity;

	RefreshClickListener(DeviceConnectAPActivity deviceConnectAPActivity) {
		super();
		activity = deviceConnectAPActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshApList();
	}
}
