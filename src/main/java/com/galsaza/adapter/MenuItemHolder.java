package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class MenuItemHolder is to store the view item, such as icon, title etc.
 */
final class MenuItemHolder {
	public ImageView icon;
	public TextView title;
	/**
	 * Adapter that owns the row; set once at construction.
	 */
	final MenuListAdapter owner;

	MenuItemHolder(MenuListAdapter owner) {
		this.owner = owner;
	}
}
