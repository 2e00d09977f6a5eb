/*
 * Receives the header image loader's results: a resource id is shown as a placeholder drawable,
 * and a loaded bitmap is handed to BannerImageTask.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.media.ArtworkLoader;

final class ImageLoadCallback implements LoadCallback {
        final TtpodFragment fragment;

        ImageLoadCallback(final TtpodFragment owner)
        {
          fragment = owner;
        }

        public final void onImageResource(ImageView imageView, int resId) {
            ArtworkLoader.showPlaceholder(imageView, fragment.getActivity(), resId);
        }

        public final void onImageLoaded(ImageView imageView, Bitmap bitmap)
        {
          // Posting through fragment.handler runs the scaling and setImageBitmap on that handler's
          // thread, not the caller's.
          fragment.handler.post(new BannerImageTask(fragment, bitmap, imageView));
        }
}
