package com.galsaza.adapter;

import android.view.View;

/**
 * The Class EmptyBarHolder is to store view item.
 */
final class EmptyBarHolder {
	/**
	 * Root of an inflated empty-bar row; its background marks the gap.
	 */
	public View view;
	final MusicBarAdapter adapter;

	public EmptyBarHolder(MusicBarAdapter adapter, View view) {
	    this.adapter = adapter;
	    this.view = view;
	}
}
