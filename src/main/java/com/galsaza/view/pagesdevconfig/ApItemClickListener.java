/*
 * Turns a tap on a row of scanned access points into the password dialog for that network.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.model.ApScanItem;

final class ApItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceConnectAPActivity activity;

	ApItemClickListener(DeviceConnectAPActivity deviceConnectAPActivity) {
		super();
		activity = deviceConnectAPActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int index, long itemid) {
		// The clicked position is used directly as an index into the adapter's item list, which
		// ApListCallback sorted by signal strength.
		ApScanItem apInfo = ((ApListAdapter) activity.deviceList.getAdapter())
				.getItems().get(index);
		DeviceConnectAPActivity.showApPasswordDialog(activity, apInfo, activity);
	}
}
