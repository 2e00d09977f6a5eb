package com.galsaza.adapter.iheart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.adapter.RowViews;
import com.galsaza.media.radio.model.RadioCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The genres of an iHeartRadio category, by name.
 */
public final class CategoryAdapter extends BaseAdapter {

	private final Context context;

	private List<RadioCategory> data = new ArrayList<RadioCategory>();

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	public final void setData(List<RadioCategory> list) {
		data = list == null ? new ArrayList<RadioCategory>() : list;
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return new CategoryItem(data.get(position));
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
