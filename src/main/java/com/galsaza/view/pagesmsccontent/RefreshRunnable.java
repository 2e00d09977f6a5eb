/*
 * Reloads the favourites list and adapter; FavoriteFragment.update posts it when a fragment-hide
 * menu event arrives.
 */
package com.galsaza.view.pagesmsccontent;

class RefreshRunnable implements Runnable {
    final FavoriteFragment fragment;

    RefreshRunnable(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void run() {
        fragment.loadFavorites();
    }
}
