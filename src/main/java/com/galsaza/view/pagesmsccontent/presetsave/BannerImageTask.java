/*
 * Runs on the fragment's handler after the header image loads, and turns the bitmap into a
 * full-width banner or falls back to the global_banner drawable.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

/**
 * Scales the loaded bitmap to the banner height and shows it with filled sides.
 */
final class BannerImageTask implements Runnable {
    final TtpodFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    BannerImageTask(final TtpodFragment paramBitmap, final Bitmap bitmap, final ImageView imageView) {
        this.fragment = paramBitmap;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public final void run()
    {
        // A null bitmap leaves the view as the loader left it.
        if (bitmap != null)
        {
            Bitmap originBmp = bitmap;
            imageView.measure(0, 0);
            int bannerWidth = WAApplication.instance.screenWidth;
            // Banner height is two fifths of the screen width, the same size initViews gives the
            // header row; for example, 1080 gives 432.
            int bannerHeight = WAApplication.instance.screenWidth * 2 / 5;
            // Keeps the bitmap's aspect ratio at banner height: a 600x400 bitmap at height 432
            // becomes 432*600/400 = 648 wide.
            int bitmapWidth = bannerHeight * bitmap.getWidth() / bitmap.getHeight();
            try {
                originBmp = Bitmap.createScaledBitmap(originBmp, bitmapWidth, bannerHeight, true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                Bitmap bmp = TtpodFragment.createBannerBitmap(originBmp, bannerWidth, bannerHeight);
                imageView.setImageBitmap(bmp);
                return;
            } catch (Throwable error) {
                error.printStackTrace();
                ArtworkLoader.showPlaceholder(imageView, fragment.getActivity(), R.drawable.global_banner);
            }
        }
    }
}
