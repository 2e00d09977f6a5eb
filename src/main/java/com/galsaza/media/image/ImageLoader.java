/*
 * Puts images into views off the main thread, with decoded bitmaps shared through one memory
 * cache. display gives each call a fresh token in requests. It then shows a cached bitmap, queues
 * a download, or for an AlbumInfo without network artwork, first runs a cover lookup that leads
 * into the same download path. Results come back through the main-thread handler and reach a view
 * only while generation is unchanged and the view's token is still the one its request set. stop
 * raises generation and discards the pool, and the next download builds a new one.
 */
package com.galsaza.media.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.galsaza.cover.CoverLoader;
import com.galsaza.cover.Request;
import com.galsaza.cover.UrlCallback;
import com.galsaza.model.AlbumInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into ImageViews on a small thread pool and keeps decoded bitmaps in memory.
 * The source is a URL String or an AlbumInfo, whose artwork is looked up online when it has no
 * usable albumArtUri. Each view remembers its latest request, so a recycled list row never shows
 * the picture of an earlier one. Bitmaps are scaled down to the size given by setSize.
 */
public class ImageLoader {

	/**
	 * Static, so every loader shares it, and capped at 8 MiB by counting each bitmap's byte count
	 * rather than entries.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** The latest request of each view. */
	private final java.util.Map<ImageView, Object> requests = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<ImageView, Object>());

	/**
	 * Views may only be changed on the main thread, so every result from a pool thread or a cover
	 * lookup is posted through this.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Made lazily by executor(), and null again after stop.
	 */
	private ExecutorService executor;

	private final CoverLoader coverLoader = new CoverLoader();

	private final Context context;

	/**
	 * Zero or negative width or height means no downscaling, because sampleSize then returns 1.
	 */
	private int width;

	private int height;

	/** Raised by stop/pause: requests still queued end without touching their views. */
	private volatile int generation;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setImageSize(int width, int height) {
		setSize(width, height);
	}

	public void display(Object source, final ImageView view, final int defaultRes, final LoadCallback callback) {
		if (view == null) {
			return;
		}
		// Compared by identity (==) later: a newer display on the same view replaces it, and older
		// results for that view are then dropped.
		final Object key = new Object();
		requests.put(view, key);
		if (source instanceof AlbumInfo) {
			final AlbumInfo song = (AlbumInfo) source;
			// Only an http or https address is used directly; anything else, even a non-empty
			// local path, goes to the cover lookup.
			if (song.albumArtUri != null && URLUtil.isNetworkUrl(song.albumArtUri)) {
				displayUrl(song.albumArtUri, view, defaultRes, callback, key);
			} else {
				// The default shows while the lookup runs, so the callback can hear
				// onImageResource now and onImageLoaded later for the same view.
				showDefault(view, defaultRes, callback);
				final int gen = generation;
				coverLoader.fetchUrl(new Request(song), new UrlCallback() {
					public void onUrlLoaded(final String url) {
						handler.post(new Runnable() {
							public void run() {
								// A null url from the lookup leaves the default in place.
								if (gen == generation && requests.get(view) == key && url != null) {
									displayUrl(url, view, defaultRes, callback, key);
								}
							}
						});
					}
				});
			}
			return;
		}
		// Any other source is used through its toString(), so a null source shows the default.
		String url = source == null ? null : source.toString();
		displayUrl(url, view, defaultRes, callback, key);
	}

	public void displayImage(Object source, ImageView view, int defaultRes, LoadCallback callback) {
		display(source, view, defaultRes, callback);
	}

	public void loadImage(Object source, ImageView view, int defaultRes, LoadCallback callback) {
		display(source, view, defaultRes, callback);
	}

	public void load(Object source, ImageView view, int defaultRes, LoadCallback callback) {
		display(source, view, defaultRes, callback);
	}

	private void displayUrl(final String url, final ImageView view, final int defaultRes, final LoadCallback callback, final Object key) {
		if (url == null || url.trim().length() == 0) {
			showDefault(view, defaultRes, callback);
			return;
		}
		final String cacheKey = url + "#" + width + "x" + height;
		Bitmap cached = cache.get(cacheKey);
		if (cached != null) {
			showBitmap(view, cached, callback);
			return;
		}
		// The callback is left out here so the caller hears only the final outcome, not this
		// placeholder.
		showDefault(view, defaultRes, null);
		final int gen = generation;
		// Copied now so a setSize call made while the task is queued does not change this
		// download's size.
		final int w = width;
		final int h = height;
		executor().execute(new Runnable() {
			public void run() {
				// A stop made while this task waited in the queue skips the download entirely.
				if (gen != generation) {
					return;
				}
				final Bitmap bitmap = fetch(url, w, h);
				if (bitmap != null) {
					// Cached even if the view has moved on, so a later request for the same url
					// and size skips the download.
					cache.put(cacheKey, bitmap);
				}
				handler.post(new Runnable() {
					public void run() {
						// Checked again on the main thread, because stop or a newer request may
						// have come in during the download.
						if (gen != generation || requests.get(view) != key) {
							return;
						}
						if (bitmap == null) {
							showDefault(view, defaultRes, callback);
						} else {
							showBitmap(view, bitmap, callback);
						}
					}
				});
			}
		});
	}

	private static void showDefault(ImageView view, int defaultRes, LoadCallback callback) {
		// With defaultRes 0 the view keeps whatever it showed, but the callback is still told,
		// with 0.
		if (defaultRes != 0) {
			view.setImageResource(defaultRes);
		}
		if (callback != null) {
			callback.onImageResource(view, defaultRes);
		}
	}

	private static void showBitmap(ImageView view, Bitmap bitmap, LoadCallback callback) {
		view.setImageBitmap(bitmap);
		if (callback != null) {
			callback.onImageLoaded(view, bitmap);
		}
	}

	/**
	 * Shares its monitor with the block in stop, so a pool is never handed out while it is being
	 * shut down.
	 */
	private synchronized ExecutorService executor() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(3);
		}
		return executor;
	}

	/** Downloads and decodes, sampled down so both sides stay at least the requested size. */
	static Bitmap fetch(String url, int reqWidth, int reqHeight) {
		try {
			byte[] data = download(url);
			if (data == null) {
				return null;
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// First pass reads only the image bounds, so the sample size is chosen before any
			// pixels are decoded.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, reqWidth, reqHeight);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Keeps halving while both halves stay at least the requested size: 1000x800 for 200x200 goes
	 * 1, 2, 4, then stops because 1000/8 = 125 < 200, so 4 is returned and the image decodes at
	 * 250x200.
	 */
	public static int sampleSize(int w, int h, int reqWidth, int reqHeight) {
		int sample = 1;
		if (reqWidth <= 0 || reqHeight <= 0) {
			return sample;
		}
		while (w / (sample * 2) >= reqWidth && h / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		try {
			// A status other than 200 yields null, and the view then gets its default.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/** Drops every request not yet shown; the loader stays usable. */
	public void stop() {
		// Pending tasks and posted results compare against this value and end once it differs.
		generation++;
		synchronized (this) {
			if (executor != null) {
				// shutdownNow also interrupts running downloads; the null lets the next download
				// create a fresh pool.
				executor.shutdownNow();
				executor = null;
			}
		}
	}

	/**
	 * All the names below just call stop; pause keeps nothing for a later resume.
	 */
	public void stopLoading() {
		stop();
	}

	public void release() {
		stop();
	}

	public void cancel() {
		stop();
	}

	public void cancelAll() {
		stop();
	}

	public void pause() {
		stop();
	}
}
