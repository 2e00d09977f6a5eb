/*
 * Click listener that pops the top entry of the support back stack of the fragment's activity,
 * undoing the last transaction added there.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class BackStackClickListener implements View.OnClickListener {
    final FavoriteContentFragment fragment;

    BackStackClickListener(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
