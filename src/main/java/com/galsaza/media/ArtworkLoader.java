package com.galsaza.media;

import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Resolves artwork URLs per title and artist and remembers them in a static cache shared by every
 * instance.
 */
public final class ArtworkLoader {

	static final ImageLoader imageLoader = new ImageLoader(WAApplication.instance);

	/**
	 * Insertion order matters: putCache treats the first keys as the oldest when trimming.
	 */
	private static final HashMap<String, String> cache = new LinkedHashMap<String, String>(200);

	private ArtworkLoader() {
	}

	/**
	 * Returns a new object each call; the cache and imageLoader are static, so all instances share
	 * them.
	 */
	public static ArtworkLoader getInstance() {
		return new ArtworkLoader();
	}

	public final void displayArtwork(AlbumInfo song, final ImageView view) {
		final String target = getCached(song);

		// A cache miss, including a null or blank title, always starts an online lookup.
		if (target == null) {
			final OnlineArtworkFetcher task = new OnlineArtworkFetcher(song);
			task.callback = new ArtworkCallback(this, song, view);
			task.execute();
		} else {
			if (imageLoader != null) {
				imageLoader.displayImage(target, view, placeholderRes, null);
			}
		}

	}

	final int placeholderRes = R.drawable.global_images;

	public static String cacheKey(AlbumInfo song) {
		if ((null == song) || (song.title == null) || (song.title.trim().length() == 0)) {
			return null;
		}
		// For example "Hello###null" when artist is null, since String.format prints null as
		// "null".
		return String.format("%s###%s", song.title, song.artist);
	}

	synchronized void putCache(AlbumInfo song, String url) {
		// An existing key keeps its first URL; later URLs for the same song are ignored.
		if (cache.containsKey(String.format("%s###%s", song.title, song.artist))) {

		} else {
			// drop the oldest entries once the cache grows past 1000
			if (cache.size() > 1000) {
				String array[] = cache.keySet().toArray(new String[0]);

				// Removes indices 500 down to 0, i.e. 501 entries, so 1001 entries become 500
				// before the new put.
				for (int i = 500; i >= 0; i--) {
					cache.remove(array[i]);
				}
			}
			cache.put(String.format("%s###%s", song.title, song.artist), url);
		}
	}

	private synchronized String getCached(AlbumInfo song) {
		String key = ArtworkLoader.cacheKey(song);
		if (key == null) {
			return null;
		}
		if (cache.containsKey(key)) {
			return cache.get(key);
		}

		return null;
	}

}
