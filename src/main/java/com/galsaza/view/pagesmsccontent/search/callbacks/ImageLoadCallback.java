/*
 * Image-load callback for the fragment's banner: a default resource is applied directly, while a
 * loaded bitmap is handed to a BannerBitmapTask posted on the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.media.ArtworkLoader;

final class ImageLoadCallback implements LoadCallback {
    final TtpodSingerSongsFragment fragment;

    ImageLoadCallback(TtpodSingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onImageResource(ImageView imageView, int defaultResId) {
		ArtworkLoader.setDefaultImage(imageView, fragment.getActivity(), defaultResId);
	}

	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		// Posting runs the bitmap work later on the fragment handler's looper.
		fragment.handler.post(new BannerBitmapTask(fragment, bitmap, imageView));
	}
}
