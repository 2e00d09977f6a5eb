/*
 * Receives the device's Wi-Fi scan result and builds the list shown to the user. It first makes
 * sure the network the device already uses is present, adding a placeholder entry when the scan
 * missed it. Then it filters the list, sorts it strongest first and installs a fresh ApListAdapter
 * with that network marked as selected. Every path, error or success, ends by switching the
 * progress dialog off.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.ApListListener;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ApListCallback implements ApListListener {
	final DevicePropertyCallback parent;
	/**
	 * The device's current network name in the raw form the device reports, which is the same form
	 * as each scan entry's ssid; it may be null or empty.
	 */
	final String ssid;

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(parent.activity, false,
				null);
	}

	@Override
	public final void onApList(String raw, List<ApScanItem> rawApList) {
		boolean ssidfound = false;
		// A new adapter is built on every scan result, so earlier items and selection never carry
		// over.
		parent.activity.apAdapter = new ApListAdapter(parent.activity);
		System.out.println("aplist:" + raw);
		for (int i = 0; i < rawApList.size(); i++) {
			// Matching needs a non-empty name, so a null or empty ssid never counts as found and
			// also skips the placeholder below.
			if (ssid != null && ssid.length() > 0
					&& ssid.equals(rawApList.get(i).ssid)) {
				ssidfound = true;
				break;
			}
		}
		if (!ssidfound) {
			if (ssid != null && ssid.length() > 0) {

				// Placeholder for the current network when the scan lacks it: an rssi of 100 sorts
				// it ahead of any entry with a lower rssi.
				ApScanItem currentDeviceAp = new ApScanItem();
				currentDeviceAp.ssid = ssid;
				currentDeviceAp.bssid = "00:00:00:00:00:01";
				currentDeviceAp.rssi = 100;
				currentDeviceAp.channel = 1;
				currentDeviceAp.auth = "OPEN";
				currentDeviceAp.encryption = "";
				// This adds to the list the caller passed in, not to a copy.
				rawApList.add(currentDeviceAp);
			}
		}
		List<ApScanItem> tempListItems = new ArrayList<ApScanItem>();

		for (int i = 0; i < rawApList.size(); i++) {
			ApScanItem item = rawApList.get(i);
			String name = SsidDecoder.decode(item.ssid);
			// An entry is dropped if its raw ssid is empty, its decoded name contains ':', its
			// bssid starts with "00:22:6c", or its trimmed lowercase name begins with "allcast_"
			// or "linkplay_".
			if (!(item.ssid.equals("")) && !(name.contains(":"))
					&& !item.bssid.startsWith("00:22:6c")
					&& (!name.toLowerCase().trim()
							.startsWith("allcast_"))
					&& (!name.toLowerCase().trim()
							.startsWith("linkplay_"))) {
				tempListItems.add(item);
			}
		}

		ApScanItem[] items = tempListItems.toArray(new ApScanItem[0]);
		// Swap-based sort, strongest first: with rssi [40, 70, 55], i=0 swaps in 70 to give [70,
		// 40, 55], then i=1 swaps in 55 to give [70, 55, 40]. When two entries have equal rssi,
		// the one with the larger raw ssid moves forward.
		for (int i = 0; i < items.length; i++) {
			for (int j = i; j <= items.length - 1; j++) {
				if (items[i].rssi < items[j].rssi) {
					ApScanItem temp = items[i];
					items[i] = items[j];
					items[j] = temp;
				} else {
					if (items[i].rssi == items[j].rssi
							&& items[i].ssid.compareTo(items[j].ssid) < 0) {
						ApScanItem temp = items[j];
						items[j] = items[i];
						items[i] = temp;
					}
				}
			}
		}
		// Arrays.asList wraps the sorted array as a fixed-size list.
		parent.activity.apAdapter.setItems(Arrays.asList(items));
		// Passed in raw form, the same form the entries carry.
		parent.activity.apAdapter.setSelectedSsid(ssid);
		parent.activity.deviceList.setAdapter(parent.activity.apAdapter);
		WAApplication.instance.showProgressDialog(parent.activity, false,
				null);
	}

	ApListCallback(DevicePropertyCallback devicePropertyCallback, String ssid) {
		super();
		parent = devicePropertyCallback;
		this.ssid = ssid;
	}
}
