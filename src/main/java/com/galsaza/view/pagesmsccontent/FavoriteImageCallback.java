/*
 * Banner image callback for FavoriteFragment: a fallback resource id is drawn straight away, while
 * a loaded bitmap is posted to the fragment's handler as a CoverBitmapRunnable, which scales and
 * pads it.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.media.ArtworkLoader;

class FavoriteImageCallback implements LoadCallback {
    final FavoriteFragment fragment;

    FavoriteImageCallback(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void onImageResource(ImageView iv, int id) {
        ArtworkLoader.loadDrawable(iv, fragment.getActivity(), id);
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bitmap) {
        fragment.handler.post(new CoverBitmapRunnable(fragment, bitmap, iv));
    }
}
