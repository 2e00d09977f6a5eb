/*
 * Pops the top entry of the host activity's support fragment back stack when the category list's
 * back button is clicked.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

final class TopCategoryBackClickListener implements View.OnClickListener {
    final TopCategoryListFragment fragment;

    TopCategoryBackClickListener(TopCategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
