/*
 * Puts a cover bitmap into the play screen's image view, with a built-in picture as fallback.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;

import com.galsaza.youzhuan.R;

final class CoverBitmapRunnable implements Runnable {
	final PlayControlFragment owner;
	final Bitmap bitmap;

	CoverBitmapRunnable(PlayControlFragment playControlFragment, Bitmap bitmap) {
		super();
		owner = playControlFragment;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Nothing happens when the view is gone; a null bitmap shows the default artwork instead
		// of leaving the old cover.
		if (owner.coverImage != null)
			if (bitmap == null) {
				owner.coverImage.setImageResource(R.drawable.audioplay_playhome_001);
			} else {
				owner.coverImage.setImageBitmap(bitmap);
			}
	}

}
