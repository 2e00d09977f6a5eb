/*
 * Passes an online artwork lookup on to ImageLoader for display, caching each resolved URL in the
 * owning ArtworkLoader.
 */
package com.galsaza.media;

import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.model.AlbumInfo;

final class ArtworkCallback implements UrlCallback {

	final ImageView view;

	final AlbumInfo song;

	final LoadCallback callback;

	final ArtworkLoader outer;

	ArtworkCallback(ArtworkLoader outer, AlbumInfo song, ImageView view) {
		this.outer = outer;
		this.song = song;
		this.view = view;
		this.callback = null;
	}

	/**
	 * Only non-null URLs are cached, so a failed lookup is tried again the next time the same
	 * title and artist are shown.
	 */
	public final void onUrlResolved(String url) {
		if (url != null) {
			outer.putCache(song, url);
		}
		if (ArtworkLoader.imageLoader != null) {
			ArtworkLoader.imageLoader.displayImage(url, view, outer.placeholderRes, callback);
		}
	}

}
