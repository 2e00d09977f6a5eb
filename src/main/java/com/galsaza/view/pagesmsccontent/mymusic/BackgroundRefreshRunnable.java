/*
 * When run, calls the application's showProgressDialog for the fragment's activity with false and
 * a null message, the same call PlaylistLoadCallback makes when a load ends.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

final class BackgroundRefreshRunnable implements Runnable {
    final FavouriteQueueFragment fragment;

    BackgroundRefreshRunnable(FavouriteQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, (String) null);
    }
}
