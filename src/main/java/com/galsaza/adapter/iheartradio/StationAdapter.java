package com.galsaza.adapter.iheartradio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.adapter.RowViews;
import com.galsaza.media.radio.model.RadioGenre;

import java.util.ArrayList;
import java.util.List;

/**
 * The iHeartRadio genres, by name.
 */
public final class StationAdapter extends BaseAdapter {

	private final Context context;

	private List<RadioGenre> data = new ArrayList<RadioGenre>();

	public StationAdapter(Context context) {
		this.context = context;
	}

	public final void setData(List<RadioGenre> list) {
		data = list == null ? new ArrayList<RadioGenre>() : list;
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView).textOnly();
		row.title.setText(data.get(position).name);
		row.setSubtitle(null);
		return row.root;
	}
}
