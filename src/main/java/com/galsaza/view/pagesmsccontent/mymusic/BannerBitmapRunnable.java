/*
 * Scales a banner bitmap to the screen's banner size and puts it into an ImageView, falling back
 * to the global_banner drawable if that fails.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class BannerBitmapRunnable implements Runnable {
    final FavouriteQueueFragment outerFragment;
    final Bitmap bitmap;
    final ImageView imageView;

    BannerBitmapRunnable(FavouriteQueueFragment outerFragment, Bitmap bitmap, ImageView imageView) {
        this.outerFragment = outerFragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // A null bitmap leaves the ImageView as it was.
        if (this.bitmap != null) {
            Bitmap resized = this.bitmap;
            this.imageView.measure(0, 0);
            int newWidth = WAApplication.instance.screenWidth;
            // The banner is the screen width by two fifths of it: a 1080 px screen gives 1080 * 2
            // / 5 = 432 px high.
            int newHeight = WAApplication.instance.screenWidth * 2 / 5;
            // This width keeps the aspect ratio at that height: an 800x400 bitmap gives 800 * 432
            // / 400 = 864, and stretchBanner then brings it to the full 1080.
            int w = this.bitmap.getWidth() * newHeight / this.bitmap.getHeight();

            try {
                resized = Bitmap.createScaledBitmap(resized, w, newHeight, true);
                this.imageView.setScaleType(ImageView.ScaleType.CENTER);
                resized = FavouriteQueueFragment.stretchBanner(resized, newWidth, newHeight);
                this.imageView.setImageBitmap(resized);
            } catch (Throwable t) {
                t.printStackTrace();
                ArtworkLoader.loadAlbumArt(this.imageView, this.outerFragment.getActivity(), R.drawable.global_banner);
            }
        }

    }
}
