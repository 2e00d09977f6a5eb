package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.model.DeviceOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a speaker's "about" page: a label (name) and its value (address).
 */
public final class DeviceInfoAdapter extends BaseAdapter {

	private final Context context;

	private List<DeviceOptions> items = new ArrayList<DeviceOptions>();

	public DeviceInfoAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List<DeviceOptions> list) {
		items = list == null ? new ArrayList<DeviceOptions>() : list;
		notifyDataSetChanged();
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
		RowViews row = RowViews.of(context, convertView).textOnly();
		ItemHolder holder = new ItemHolder(this);
		holder.cover = row.icon;
		holder.title = row.title;
		holder.artist = row.subtitle;
		DeviceOptions option = items.get(position);
		holder.title.setText(option.name);
		row.setSubtitle(option.address);
		return row.root;
	}
}
