/*
 * Ignores clicks; it is set on the more button, which initViews also makes invisible.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    NoOpClickListener(FavoriteFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
    }
}
