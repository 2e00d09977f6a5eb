/*
 * Before a device row is next drawn, hides its cover overlay and has
 * DeviceSortAdapter.updateItemLayout lay it out again, once.
 */
package com.galsaza.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galsaza.model.DeviceItem;

final class AfterLayoutListener implements ViewTreeObserver.OnPreDrawListener {


	AfterLayoutListener(DeviceSortAdapter devicesortadapter, View view1,
			ItemViews itemviews, DeviceItem deviceitem, int i) {
		outer = devicesortadapter;
		view = view1;
		holder = itemviews;
		device = deviceitem;
		position = i;
	}

	public final boolean onPreDraw() {
		// Unregistering first makes the listener one-shot; left registered, it would hide the
		// overlay again before every frame.
		view.getViewTreeObserver().removeOnPreDrawListener(
				this);
		((ItemViews)holder).coverOverlay.setVisibility(View.GONE);
		DeviceSortAdapter.updateItemLayout(outer, holder, device);
		// Returning false cancels this draw pass, so the row is drawn with the new layout.
		return false;
	}

	final DeviceSortAdapter outer;
	final View view;
	final ItemViews holder;
	final DeviceItem device;
	final int position;
}
