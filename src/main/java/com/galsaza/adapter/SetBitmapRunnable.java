/*
 * Puts a loaded bitmap on a row's cover; ImageLoadCallback runs it through runOnUiThread so the
 * view changes on the UI thread.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

final class SetBitmapRunnable implements Runnable {

SetBitmapRunnable(ImageLoadCallback imageloadcallback, Bitmap bitmap) {
	owner = imageloadcallback;
	this.bitmap = bitmap;
}

public final void run() {
	(owner.holder).cover.setImageBitmap(bitmap);
}

Bitmap bitmap;

ImageLoadCallback owner;
}
