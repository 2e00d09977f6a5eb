/*
 * Binds each SongListItem to a row without a more button: an optional icon, the title, and the
 * song count as the subtitle.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.SongListItem;

import java.util.List;

/**
 * The user's song folders: the name, with the number of songs (kept in position) under it.
 */
public final class FolderListAdapter extends ListRowsAdapter<SongListItem> {

	public FolderListAdapter(Context context, List<SongListItem> items) {
		super(context, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		SongListItem item = items.get(position);
		row.more.setVisibility(View.GONE);
		// An iconRes of 0 means no icon, and the icon is hidden so a recycled row does not keep an
		// earlier picture.
		if (item.iconRes != 0) {
			row.icon.setVisibility(View.VISIBLE);
			row.icon.setImageResource(item.iconRes);
		} else {
			row.icon.setVisibility(View.GONE);
		}
		row.title.setText(item.title);
		row.setSubtitle(String.valueOf(item.position));
		return row.root;
	}
}
