/*
 * Sends header play-button clicks to FavoriteFragment.togglePlayback, which toggles or starts the
 * favourites queue.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    PlayClickListener(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void onClick(View v) {
        FavoriteFragment.togglePlayback(fragment);
    }
}
