/*
 * Runnable that fits a bitmap into the banner ImageView. A null bitmap does nothing; otherwise the
 * bitmap is scaled to the banner height keeping its aspect ratio, then passed with the full banner
 * size to FavoriteContentFragment.stretchEdges and shown unscaled with CENTER.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class BannerImageRunnable implements Runnable {
    final FavoriteContentFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    BannerImageRunnable(FavoriteContentFragment paramFavoriteContentFragment, Bitmap paramBitmap, ImageView paramImageView) {
        this.fragment = paramFavoriteContentFragment;
        this.bitmap = paramBitmap;
        this.imageView = paramImageView;
    }

    @Override
    public final void run() {
        if (this.bitmap == null) {
            return;
        }
        Bitmap localBitmap = this.bitmap;
        this.imageView.measure(0, 0);

        // banner is screen wide and two fifths of the screen width high
        int j = WAApplication.instance.screenWidth;
        int k = WAApplication.instance.screenWidth * 2 / 5;
        // Width that keeps the aspect ratio at banner height: with a 1080 px screen k is 432, and
        // a 600x300 bitmap gets m = 432 * 600 / 300 = 864.
        int m = k * this.bitmap.getWidth() / this.bitmap.getHeight();
        try {
            localBitmap = Bitmap.createScaledBitmap(localBitmap, m, k, true);
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
            localBitmap = FavoriteContentFragment.stretchEdges(localBitmap, j, k);
            this.imageView.setImageBitmap(localBitmap);
            return;
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
            ArtworkLoader.loadDrawable(this.imageView, this.fragment.getActivity(), R.drawable.global_banner);
        }
    }
}
