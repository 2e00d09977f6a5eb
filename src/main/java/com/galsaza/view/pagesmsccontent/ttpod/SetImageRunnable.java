/*
 * Fits downloaded header artwork to the header on the handler's thread. The image is scaled to the
 * header height, then widened to the screen width with blurred edges; any failure shows the
 * default banner instead.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class SetImageRunnable implements Runnable {
	final TtpodFragment owner;
	final Bitmap bitmap;
	final ImageView target;

	SetImageRunnable(TtpodFragment owner, Bitmap bitmap,
			ImageView target) {
		this.owner = owner;
		this.bitmap = bitmap;
		this.target = target;
	}

	@Override
	public void run() {
		if (this.bitmap != null) {
			Bitmap newBitmap = this.bitmap;
			this.target.measure(0, 0);
			// The height is two fifths of the screen width and the width keeps the aspect ratio. A
			// 1080 screen gives a height of 432, so a 300x200 bitmap becomes 648x432.
			int newHeight = WAApplication.instance.screenWidth * 2 / 5;
			int newWidth = newHeight * this.bitmap.getWidth()
					/ this.bitmap.getHeight();
			try {
				newBitmap = Bitmap.createScaledBitmap(newBitmap, newWidth,
						newHeight, true);
				this.target.setScaleType(ImageView.ScaleType.CENTER);
				newBitmap = TtpodFragment.createExtendedBitmap(
						newBitmap,
						WAApplication.instance.screenWidth, newHeight);
				this.target.setImageBitmap(newBitmap);
			} catch (Throwable e) {
				e.printStackTrace();
				ArtworkLoader.showDefaultImage(target, owner.getActivity(),R.drawable.global_banner);
			}
		}
	}
}
