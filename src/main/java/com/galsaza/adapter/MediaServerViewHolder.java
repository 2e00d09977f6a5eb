/*
 * Caches the cover, title and singer views of one media server row; container rows fill only the
 * title.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MediaServerViewHolder {

	ImageView cover;
	TextView title;
	TextView singer;
	final MediaServerDetailAdapter owner;
	
	private MediaServerViewHolder(MediaServerDetailAdapter mediaserverdetailadapter) {
		owner = mediaserverdetailadapter;
	}
	/**
	 * Forwards to the private constructor; the byte is not stored.
	 */
	MediaServerViewHolder(MediaServerDetailAdapter mediaserverdetailadapter, byte byte0) {
		this(mediaserverdetailadapter);
	}
}
