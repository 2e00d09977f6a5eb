package com.galsaza.view.pagesmsccontent;

import com.views.view.images.listener.ImageLoadListener;

/**
 * The footer's image-load listener; the footer takes its cover through CoverCallback instead.
 */
final class FooterImageListener implements ImageLoadListener {
    final MusicFooterFragment owner;

    FooterImageListener(MusicFooterFragment fragment) {
        this.owner = fragment;
    }
}
