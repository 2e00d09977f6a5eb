package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.youzhuan.R;

import org.teleal.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The media servers found on the network, by friendly name.
 */
public final class DeviceAdapter extends BaseAdapter {

	private final Context context;

	private List<Device> items = new ArrayList<Device>();

	public DeviceAdapter(Context context) {
		this.context = context;
	}

	public final void setDevices(List<Device> devices) {
		items = devices == null ? new ArrayList<Device>() : devices;
		notifyDataSetChanged();
	}

	public final List<Device> getItems() {
		return items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		Device device = items.get(position);
		row.more.setVisibility(View.GONE);
		row.icon.setVisibility(View.VISIBLE);
		row.icon.setImageResource(R.drawable.global_images);
		row.title.setText(device.d() == null ? device.toString() : device.d().b());
		row.setSubtitle(null);
		return row.root;
	}
}
