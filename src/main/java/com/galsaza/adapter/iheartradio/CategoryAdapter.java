/*
 * Lists Category entries by their name as text-only rows; setItems replaces the list, a null list
 * showing as empty.
 */
package com.galsaza.adapter.iheartradio;

import android.content.Context;

import com.galsaza.adapter.NameRowsAdapter;
import com.galsaza.media.iheartradio.model.Category;

import java.util.List;

/**
 * The iHeartRadio categories, by name.
 */
public final class CategoryAdapter extends NameRowsAdapter<Category> {

	public CategoryAdapter(Context context) {
		super(context);
	}

	public final void setItems(List<Category> list) {
		setList(list);
	}

	@Override
	protected final String nameOf(Category category) {
		return category.name;
	}
}
