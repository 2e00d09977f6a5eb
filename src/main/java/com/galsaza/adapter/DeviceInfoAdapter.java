/*
 * Binds each DeviceOptions entry to a text-only row from RowViews, with the name as the title and
 * the address as the subtitle. setItems replaces the list and asks the view to redraw.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.DeviceOptions;

import java.util.List;

/**
 * The rows of a speaker's "about" page: a label (name) and its value (address).
 */
public final class DeviceInfoAdapter extends ListRowsAdapter<DeviceOptions> {

	public DeviceInfoAdapter(Context context) {
		super(context, null);
	}

	public final void setItems(List<DeviceOptions> list) {
		setList(list);
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView).textOnly();
		ItemHolder holder = new ItemHolder(this);
		holder.cover = row.icon;
		holder.title = row.title;
		holder.artist = row.subtitle;
		// Position indexes the list given to the constructor or setItems, so it must be within
		// that list's size.
		DeviceOptions option = items.get(position);
		holder.title.setText(option.name);
		row.setSubtitle(option.address);
		return row.root;
	}
}
