/*
 * Receives a loaded album cover, makes a blurred copy sized to the footer, and posts both bitmaps
 * to the fragment's handler so that CoverUpdateRunnable applies them on that handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.views.view.images.BitmapBlur;
import com.galsaza.cover.BitmapCallback;

final class CoverCallback implements BitmapCallback {
	final MusicFooterFragment fragment;

	CoverCallback(MusicFooterFragment paramMusicFooterFragment) {
		this.fragment = paramMusicFooterFragment;
	}

	@Override
	public final void onBitmapLoaded(Bitmap paramBitmap) {
		Bitmap localBitmap = null;
		try {
			localBitmap = Bitmap.createScaledBitmap(paramBitmap,
					this.fragment.footerLayout.getMeasuredWidth(),
					this.fragment.footerLayout.getMeasuredHeight(), true);
			localBitmap = BitmapBlur.blur(localBitmap, 65);
		} catch (Throwable localThrowable) {
			// Any failure posts a null blur, which makes CoverUpdateRunnable show the default
			// images. For example, the footer may not be measured yet and have a size of 0, and
			// the scaling then throws.
			if (this.fragment.handler != null)
				this.fragment.handler.post(new CoverUpdateRunnable(this,
						null, paramBitmap));
			return;
		}
		if (this.fragment.handler != null)
			this.fragment.handler.post(new CoverUpdateRunnable(this, localBitmap,
					paramBitmap));
	}
}
