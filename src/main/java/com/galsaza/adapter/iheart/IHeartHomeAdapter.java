/*
 * Shows a fixed list of two titles read from string resources at construction, as text-only rows.
 * A tap on the first row calls onStationListSelected and a tap on the second calls
 * onCategoryListSelected, each with the row's title.
 */
package com.galsaza.adapter.iheart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.adapter.RowViews;
import com.galsaza.youzhuan.R;

/**
 * The iHeartRadio home list: live stations by genre, or by category and its genres. A tap on a row
 * tells the home item listener.
 */
public final class IHeartHomeAdapter extends BaseAdapter {

	private final Context context;

	private final String[] titles;

	private HomeItemListener listener;

	public IHeartHomeAdapter(Context context) {
		this.context = context;
		this.titles = new String[] { context.getString(R.string.iheart_home_genres),
				context.getString(R.string.iheart_home_locations) };
	}

	public final void setHomeItemListener(HomeItemListener listener) {
		this.listener = listener;
	}

	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final Object getItem(int position) {
		return titles[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView).textOnly();
		row.title.setText(titles[position]);
		row.setSubtitle(null);
		row.root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener is read at tap time, so taps before setHomeItemListener do nothing.
				if (listener == null) {
					return;
				}
				// Only two rows exist, so any position other than 0 is the second title.
				if (position == 0) {
					listener.onStationListSelected(titles[position]);
				} else {
					listener.onCategoryListSelected(titles[position]);
				}
			}
		});
		return row.root;
	}
}
