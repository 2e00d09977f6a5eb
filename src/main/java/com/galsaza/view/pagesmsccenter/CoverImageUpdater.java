/*
 * Runnable that puts a cover bitmap into the play-control page's shadow view, or the default
 * blurred cover drawable when the bitmap is null.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;

import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class CoverImageUpdater implements Runnable {
    final PlayControlFragment page;
    final Bitmap cover;

    CoverImageUpdater(PlayControlFragment page, Bitmap cover) {
        this.page = page;
        this.cover = cover;
    }

    @Override
    public final void run() {
        // Returns early if either view is null, so a page that lacks its views is left alone;
        // coverImage is only checked here, never written.
        if (this.page.coverImage == null) {
            return;
        }
        if (this.page.shadowView == null) {
            return;
        }
        if (this.cover == null) {
            ArtworkLoader.setDefaultImage(this.page.shadowView, this.page.getActivity(), R.drawable.icon_playtrl_cover_default_blur);
        } else {
            this.page.shadowView.setImageBitmap(this.cover);
        }
    }
}
