/*
 * List row model whose icon starts as the custom song-list drawable and whose position starts at
 * 0.
 */
package com.galsaza.model;

import com.galsaza.youzhuan.R;

public final class SongListItem {
	public int position = 0;
	public String title;
	public int iconRes;

	public SongListItem(String title) {
		this.title = title;
		this.iconRes = R.drawable.icon_mymusic_define_song;
	}

}
