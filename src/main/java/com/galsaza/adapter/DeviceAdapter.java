/*
 * Binds each Device to a row with a fixed placeholder icon, no more button and no subtitle, so
 * only the title changes from row to row; setDevices swaps in a new list and asks the list view to
 * redraw.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.youzhuan.R;

import org.teleal.cling.model.meta.Device;

import java.util.List;

/**
 * The media servers found on the network, by friendly name.
 */
public final class DeviceAdapter extends ListRowsAdapter<Device> {

	public DeviceAdapter(Context context) {
		super(context, null);
	}

	public final void setDevices(List<Device> devices) {
		setList(devices);
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		Device device = items.get(position);
		// Each visibility is set on every bind because RowViews may hand back a recycled
		// convertView that still holds another row's state.
		row.more.setVisibility(View.GONE);
		row.icon.setVisibility(View.VISIBLE);
		row.icon.setImageResource(R.drawable.global_images);
		// When d() returns null, the title falls back to the device's toString.
		row.title.setText(device.d() == null ? device.toString() : device.d().b());
		row.setSubtitle(null);
		return row.root;
	}
}
