/*
 * Applies a cover result to the footer on the handler's thread. A null blur means loading or
 * blurring failed, and both views are reset to default resources. Otherwise the original cover
 * goes into the album image and the blurred copy becomes the footer background.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.galsaza.youzhuan.R;

final class CoverUpdateRunnable implements Runnable {
	final Bitmap blurBitmap;
	final Bitmap coverBitmap;
	final CoverCallback callback;

	CoverUpdateRunnable(CoverCallback paramCoverCallback,
			Bitmap paramBitmap1, Bitmap paramBitmap2) {
		this.callback = paramCoverCallback;
		this.blurBitmap = paramBitmap1;
		this.coverBitmap = paramBitmap2;
	}

	@Override
	public final void run() {
		if (this.blurBitmap == null) {
			this.callback.fragment.albumImage.setImageResource(R.drawable.global_images);
			
			this.callback.fragment.footerLayout.setBackgroundResource(R.drawable.icon_btm_common_bg);
		} else {
		
			this.callback.fragment.albumImage.setImageBitmap(this.coverBitmap);
			BitmapDrawable localBitmapDrawable = new BitmapDrawable(
					this.blurBitmap);
			this.callback.fragment.footerLayout
					.setBackgroundDrawable(localBitmapDrawable);
		}
	}
}
