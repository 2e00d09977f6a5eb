package com.galsaza.adapter;

import android.widget.ImageView;

/**
 * Subclass this listener to make it possible to do several operations quickly.
 */
public abstract interface OnItemCheckedListener {
	/**
	 * position is the index in the adapter's items; icon is that row's checkbox.
	 */
	public abstract void onItemChecked(int position, ImageView icon);
}
