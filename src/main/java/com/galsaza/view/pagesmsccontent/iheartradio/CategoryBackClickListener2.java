package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

/**
 * Back button handler. It pops the latest entry from the host activity's fragment back stack.
 */
final class CategoryBackClickListener2 implements View.OnClickListener {
    final CategoryListFragment2 fragment;

    CategoryBackClickListener2(CategoryListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
