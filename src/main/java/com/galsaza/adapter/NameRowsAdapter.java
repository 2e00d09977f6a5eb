package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of entries shown by name only, one text row each.
 */
public abstract class NameRowsAdapter<T> extends ListRowsAdapter<T> {

	protected NameRowsAdapter(Context context) {
		super(context, null);
	}

	/** The name the row of an entry shows. */
	protected abstract String nameOf(T item);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView).textOnly();
		row.title.setText(nameOf(items.get(position)));
		row.setSubtitle(null);
		return row.root;
	}
}
