/*
 * Callback that receives the bitmap from a cover load, or null when none could be fetched.
 */
package com.galsaza.cover;

import android.graphics.Bitmap;

public interface BitmapCallback {
	
	void onBitmapLoaded(Bitmap cover);
}
