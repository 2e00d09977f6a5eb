/*
 * When run, rebuilds the FavouriteQueueFragment's list through its setupList method.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class ReloadRunnable implements Runnable {
    final FavouriteQueueFragment fragment;

    ReloadRunnable(FavouriteQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.setupList();
    }
}
