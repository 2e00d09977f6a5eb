/*
 * Click listener that forwards each click to FavoriteContentFragment.access$3400 with the fragment
 * it was built with, ignoring the clicked view.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {
    final FavoriteContentFragment fragment;

    FirstActionClickListener(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void onClick(View paramView) {
        FavoriteContentFragment.access$3400(this.fragment);
    }
}
