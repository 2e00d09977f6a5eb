/*
 * Shows album artwork for a song, checking a static title-and-artist-to-URL cache before falling
 * back to an online lookup, and decodes local drawables downsampled to the view's size.
 * displayArtwork checks getCached; on a miss it starts an OnlineArtworkFetcher, whose
 * ArtworkCallback stores the URL with putCache and then displays it. The cache and the ImageLoader
 * are static, so every instance returned by getInstance shares them.
 */
package com.galsaza.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ArtworkLoader {

	static final ImageLoader imageLoader = new ImageLoader(WAApplication.instance);

	/**
	 * LinkedHashMap keeps insertion order, which putCache relies on to find the oldest keys.
	 */
	private static final HashMap<String, String> cache = new LinkedHashMap<String, String>(200);

	private ArtworkLoader() {
	}

	/**
	 * Returns a fresh object on each call; all shared state lives in the static fields.
	 */
	public static ArtworkLoader getInstance() {
		return new ArtworkLoader();
	}

	public final void displayArtwork(AlbumInfo song, final ImageView view) {
		final String target = getCached(song);

		// A song with a blank title gets a null key, so it is never cached and is always fetched
		// online.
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

	/**
	 * Keys join title and artist with "###", e.g. "Song###Band"; a null artist becomes "null" in
	 * the key.
	 */
	public static String cacheKey(AlbumInfo song) {
		if ((null == song) || (song.title == null) || (song.title.trim().length() == 0)) {
			return null;
		}
		return String.format("%s###%s", song.title, song.artist);
	}

	synchronized void putCache(AlbumInfo song, String url) {
		// A pair that is already cached keeps its first URL; a later, different URL is ignored.
		if (cache.containsKey(String.format("%s###%s", song.title, song.artist))) {

		} else {
			// drop the oldest entries once the cache grows past 1000
			if (cache.size() > 1000) {
				String array[] = cache.keySet().toArray(new String[0]);

				// Once there are more than 1000 keys, indexes 500 down to 0 are the 501 oldest
				// insertions; e.g. 1001 entries shrink to 500 before the new put.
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


	/**
	 * Shows a drawable resource in view, decoded no larger than the view (or the screen while the
	 * view is not laid out yet), so big placeholders cost little memory.
	 */
	public static void setImage(ImageView view, Context context, int resId) {
		if (view == null || context == null || resId == 0) {
			return;
		}
		int w = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		int h = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			// Not a bitmap (a shape or selector): let the view inflate it.
			view.setImageResource(resId);
			return;
		}
		// The sample size comes from ImageLoader.sampleSize, using the bitmap's real size and the
		// target w by h.
		opts.inSampleSize = com.galsaza.media.image.ImageLoader.sampleSize(opts.outWidth, opts.outHeight, w, h);
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opts);
		if (bitmap == null) {
			view.setImageResource(resId);
		} else {
			view.setImageBitmap(bitmap);
		}
	}

	/**
	 * Same as setImage; each wrapper below also just delegates to setImage unchanged.
	 */
	public static void setDefaultImage(ImageView view, Context context, int resId) {
		setImage(view, context, resId);
	}

	public static void loadDrawable(ImageView view, Context context, int resId) {
		setImage(view, context, resId);
	}

	public static void showPlaceholder(ImageView view, Context context, int resId) {
		setImage(view, context, resId);
	}

	public static void showDefaultImage(ImageView view, Context context, int resId) {
		setImage(view, context, resId);
	}

	public static void loadAlbumArt(ImageView view, Context context, int resId) {
		setImage(view, context, resId);
	}

	public static void load(ImageView view, Context context, int resId) {
		setImage(view, context, resId);
	}
}
