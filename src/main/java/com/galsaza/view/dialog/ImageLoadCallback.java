/*
 * Receives a loaded cover bitmap for the song options popup and posts it through the popup's
 * handler rather than touching the view from the calling thread.
 */
package com.galsaza.view.dialog;

import android.graphics.Bitmap;

import com.galsaza.cover.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {
	final SongOptionsPopup popup;
	
	ImageLoadCallback(SongOptionsPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bmp) {
		Runnable runner = new SetBitmapRunnable(this, bmp);
		popup.handler.post(runner);
	}
}
