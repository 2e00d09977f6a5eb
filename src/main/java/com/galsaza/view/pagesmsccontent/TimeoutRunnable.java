/*
 * Hides the wait dialog when the preset fetch takes over ten seconds; the fetch goes on, so a late
 * answer still opens the popup.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

class TimeoutRunnable implements Runnable {
    final FavoriteFragment fragment;

    TimeoutRunnable(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
