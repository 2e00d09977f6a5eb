package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class MusicSectionHolder is to store view item, and this
 * one is to store the section item .
 */
final class MusicSectionHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	final PlaylistAdapter owner;

	/**
	 * Views start null; they are assigned after a row is inflated.
	 */
	MusicSectionHolder(PlaylistAdapter owner) {
		this.owner = owner;

		// Initialize values
		icon = null;
		title = null;
		subtitle = null;
	}
}
