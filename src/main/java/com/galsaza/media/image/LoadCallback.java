package com.galsaza.media.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told by ImageLoader how a request ended, on the main thread: either the default resource was
 * put in the view (no source, or the download failed) or the bitmap was loaded.
 */
public interface LoadCallback {

	void onImageResource(ImageView view, int resId);

	void onImageLoaded(ImageView view, Bitmap bitmap);
}
