/*
 * Holds a TtpodSingerSongsFragment and implements ImageLoadListener and ImageListener without
 * declaring any methods of its own.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.views.view.images.loader.ImageLoadListener;

final class ImageLoadCallback2 implements ImageLoadListener, com.views.view.images.listener.ImageListener {
    final TtpodSingerSongsFragment owner;

    ImageLoadCallback2(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }
}
