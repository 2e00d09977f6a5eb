/*
 * Receives header artwork results. A fallback resource is shown at once, while a loaded bitmap
 * goes to SetImageRunnable on the fragment's handler for scaling and widening; with no handler the
 * bitmap is dropped.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.media.ArtworkLoader;

final class PageImageCallback implements LoadCallback {
	final TtpodFragment owner;

	PageImageCallback(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onImageResource(ImageView imageView, int defaultResId) {
		ArtworkLoader.showDefaultImage(imageView, owner.getActivity(),
				defaultResId);
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		if (owner.handler != null) {
			owner.handler.post(new SetImageRunnable(this.owner,
					bitmap, imageView));
		}
	}
}
