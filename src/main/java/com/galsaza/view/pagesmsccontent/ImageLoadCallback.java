/*
 * Image callback for FavoriteContentFragment with the same split as FavoriteImageCallback: a
 * fallback resource id is drawn at once, and a loaded bitmap goes with its view to that fragment's
 * static postBannerBitmap.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.media.ArtworkLoader;

class ImageLoadCallback implements LoadCallback {

    final FavoriteContentFragment fragmentHolder;

    ImageLoadCallback(FavoriteContentFragment favoriteContentFragment) {
        this.fragmentHolder = favoriteContentFragment;
    }

    @Override
    public void onImageResource(ImageView iv, int id) {
        ArtworkLoader.loadDrawable(iv, fragmentHolder.getActivity(), id);
    }

    @Override
    public void onImageLoaded(ImageView iv, Bitmap bitmap) {
        FavoriteContentFragment.postBannerBitmap(fragmentHolder, iv, bitmap);
    }
}
