package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *The Class RecentSongHolder that is to store the view item.
 * It contain some information(such as: check icon, song name,
 * song artist).
 *
 */
final class RecentSongHolder {
	/**
	 * The checkbox image; its clicks are reported with the row position.
	 */
	public ImageView icon;
	public TextView artist;
	public TextView songName;
	final RecentSongAdapter adapter;

	RecentSongHolder(RecentSongAdapter adapter) {
		this.adapter = adapter;
	}
}
