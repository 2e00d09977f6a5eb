/*
 * Lists RadioCategory entries by name through NameRowsAdapter; setData replaces the list.
 */
package com.galsaza.adapter.iheart;

import android.content.Context;

import com.galsaza.adapter.NameRowsAdapter;
import com.galsaza.media.radio.model.RadioCategory;

import java.util.List;

/**
 * The genres of an iHeartRadio category, by name.
 */
public final class CategoryAdapter extends NameRowsAdapter<RadioCategory> {

	public CategoryAdapter(Context context) {
		super(context);
	}

	public final void setData(List<RadioCategory> list) {
		setList(list);
	}

	/**
	 * Each call wraps the category in a new CategoryItem, so two calls for one row give different
	 * objects holding the same value.
	 */
	@Override
	public final Object getItem(int position) {
		return new CategoryItem(items.get(position));
	}

	@Override
	protected final String nameOf(RadioCategory category) {
		return category.name;
	}
}
