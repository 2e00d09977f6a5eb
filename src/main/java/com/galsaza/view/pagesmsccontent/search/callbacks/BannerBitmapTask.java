/*
 * Scales a bitmap to a height of two fifths of the screen width, keeping its aspect ratio.
 * createMirroredBanner then builds a full-screen-width image from it, which is set on the image
 * view. A failed result or any thrown error falls back to the global_banner drawable, and a null
 * bitmap leaves the view as it is.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class BannerBitmapTask implements Runnable {
    final TtpodSingerSongsFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    BannerBitmapTask(TtpodSingerSongsFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.owner = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        if (this.bitmap != null) {
            Bitmap bm = this.bitmap;
            this.imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int targetWidth = WAApplication.instance.screenWidth;
            // For example, a screen width of 1080 gives a target height of 432.
            int targetHeight = (WAApplication.instance.screenWidth * 2) / 5;
            // The width keeps the aspect ratio: a 600x400 bitmap at height 432 becomes 600*432/400
            // = 648 wide.
            int scaledWidth = (this.bitmap.getWidth() * targetHeight) / this.bitmap.getHeight();
            try {
                Bitmap _bitmap = Bitmap.createScaledBitmap(bm, scaledWidth, targetHeight, true);
                if (_bitmap == null) {
                    ArtworkLoader.setDefaultImage(this.imageView, this.owner.getActivity(), R.drawable.global_banner);
                }
                this.imageView.setScaleType(ImageView.ScaleType.CENTER);
                _bitmap = TtpodSingerSongsFragment.createMirroredBanner(_bitmap, targetWidth, targetHeight);
                if (_bitmap == null) {
                    ArtworkLoader.setDefaultImage(this.imageView, this.owner.getActivity(), R.drawable.global_banner);
                    return;
                }
                this.imageView.setImageBitmap(_bitmap);
            } catch (Throwable t) {
                t.printStackTrace();
                ArtworkLoader.setDefaultImage(this.imageView, this.owner.getActivity(), R.drawable.global_banner);
            }
        }
    }
}
