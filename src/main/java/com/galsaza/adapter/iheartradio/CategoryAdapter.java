package com.galsaza.adapter.iheartradio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.adapter.RowViews;
import com.galsaza.media.iheartradio.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The iHeartRadio categories, by name.
 */
public final class CategoryAdapter extends BaseAdapter {

	private final Context context;

	private List<Category> items = new ArrayList<Category>();

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List<Category> list) {
		items = list == null ? new ArrayList<Category>() : list;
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
		row.title.setText(items.get(position).name);
		row.setSubtitle(null);
		return row.root;
	}
}
