package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.ImageLoaderListener;
import com.galsaza.view.pagesmsccontent.ttpod.ArtworkLoader;

/**
 * Image callback for FavoriteContentFragment. Default images go to ArtworkLoader, and loaded
 * bitmaps go to FavoriteContentFragment.postBannerBitmap.
 */
class ImageLoadCallback implements ImageLoaderListener {

    final FavoriteContentFragment fragmentHolder;

    ImageLoadCallback(FavoriteContentFragment favoriteContentFragment) {
        this.fragmentHolder = favoriteContentFragment;
    }

    @Override
    public void onDefaultImage(ImageView iv, int id) {
        ArtworkLoader.loadDrawable(iv, fragmentHolder.getActivity(), id);
    }

    @Override
    public void onBitmapLoaded(ImageView iv, Bitmap bitmap) {
        FavoriteContentFragment.postBannerBitmap(fragmentHolder, iv, bitmap);
    }
}
