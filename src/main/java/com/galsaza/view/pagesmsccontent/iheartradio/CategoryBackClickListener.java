/*
 * Back button handler for the category list: pops the activity's fragment back stack, which
 * removes the screen added by the last back-stack transaction.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

final class CategoryBackClickListener implements View.OnClickListener {
	final CategoryListFragment fragment;

	CategoryBackClickListener(CategoryListFragment paramCategoryListFragment) {
		this.fragment = paramCategoryListFragment;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
