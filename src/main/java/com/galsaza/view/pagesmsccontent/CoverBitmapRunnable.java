/*
 * Fits a loaded cover into the favourites banner on the handler's thread: the bitmap is scaled to
 * the banner height, then padded sideways by buildBannerBitmap. Any failure falls back to the
 * default banner drawable.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

class CoverBitmapRunnable implements Runnable {
    final FavoriteFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    public CoverBitmapRunnable(FavoriteFragment favoriteFragment, Bitmap bitmap2, ImageView iv) {
        this.fragment = favoriteFragment;
        bitmap = bitmap2;
        imageView = iv;
    }

    @Override
    public void run() {
        if (bitmap == null)
            return;

        Bitmap cover = bitmap;
        imageView.measure(0, 0);
        int panelWidth = WAApplication.instance.screenWidth;
        int panelHeight = WAApplication.instance.screenWidth * 2 / 5;
        // Keeps the aspect ratio at banner height; e.g. screen width 1080 gives height 432, and a
        // 600x300 cover gets width 600*432/300 = 864.
        int coverWidth = bitmap.getWidth() * panelHeight / bitmap.getHeight();

        try {
            cover = Bitmap.createScaledBitmap(cover, coverWidth, panelHeight, true);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            cover = fragment.buildBannerBitmap(cover, panelWidth, panelHeight);
            imageView.setImageBitmap(cover);
        } catch (Throwable e) {
            e.printStackTrace();
            ArtworkLoader.loadDrawable(imageView, fragment.getActivity(), R.drawable.global_banner);
        }
    }
}
