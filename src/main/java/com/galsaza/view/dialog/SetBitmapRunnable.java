/*
 * Applies a loaded cover to the song options popup's icon on the handler's thread, and falls back
 * to global_images when the bitmap is null.
 */
package com.galsaza.view.dialog;

import android.graphics.Bitmap;

import com.galsaza.youzhuan.R;

final class SetBitmapRunnable implements Runnable {
	final ImageLoadCallback callback;
	final Bitmap bitmap;
	
	SetBitmapRunnable(ImageLoadCallback callback, Bitmap bmp) {
		this.callback = callback;
		this.bitmap = bmp;
	}
	
	@Override
	public final void run() {
		if (bitmap != null) {
			callback.popup.iconView.setImageBitmap(bitmap);
		} else {
			callback.popup.iconView.setImageResource(R.drawable.global_images);
		}
	}
}
