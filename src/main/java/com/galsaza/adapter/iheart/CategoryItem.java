package com.galsaza.adapter.iheart;

/**
 * A row of the genre list; value is the RadioCategory it shows.
 */
public final class CategoryItem {

	public final Object value;

	public CategoryItem(Object value) {
		this.value = value;
	}
}
