/*
 * Runnable that makes FavoriteContentFragment refresh its play state when it is posted and run.
 */
package com.galsaza.view.pagesmsccontent;

final class RefreshRunnable2 implements Runnable {
    final FavoriteContentFragment fragment;

    RefreshRunnable2(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshPlayState();
    }
}
