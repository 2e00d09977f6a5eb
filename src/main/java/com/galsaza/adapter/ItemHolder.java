/*
 * Keeps the cover, title and artist views of one DeviceInfoAdapter row, plus a reference to that
 * adapter.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {

	public ImageView cover;
	public TextView title;
	public TextView artist;
	final DeviceInfoAdapter owner;

	ItemHolder(DeviceInfoAdapter deviceinfoadapter) {
		owner = deviceinfoadapter;
	}
}
