/*
 * Runnable that calls showProgressDialog with false and a null third argument for the fragment's
 * activity, the same call made when a preset or queue request ends.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable2 implements Runnable {
    final FavoriteContentFragment fragment;

    HideLoadingRunnable2(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    }
}
