package com.galsaza.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * What the list adapters share: the context their rows are made in and the list they show,
 * one row per entry (no list is an empty one).
 */
public abstract class ListRowsAdapter<T> extends BaseAdapter {

	protected final Context context;

	protected List<T> items;

	protected ListRowsAdapter(Context context, List<T> items) {
		this.context = context;
		setList(items);
	}

	/** Shows the given list from now on. */
	protected final void setList(List<T> list) {
		items = list == null ? new ArrayList<T>() : list;
	}

	public final List<T> getItems() {
		return items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
