/*
 * Opens a category's own screen when a row of the category list is tapped.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.iheart.CategoryItem;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.youzhuan.R;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryListFragment fragment;

	CategoryItemClickListener(CategoryListFragment paramCategoryListFragment) {
		this.fragment = paramCategoryListFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		CategoryItem localItem = (CategoryItem) fragment.adapter
				.getItem(paramInt);
		// Rows whose value is not a RadioCategory do nothing.
		if ((localItem.value instanceof RadioCategory)) {
			RadioCategory localCategory = (RadioCategory) localItem.value;
			IHeartRadioMainFragment localIHeartRadioMainFragment = new IHeartRadioMainFragment();
			localIHeartRadioMainFragment.title = localCategory.name;
			FragmentTransaction localFragmentTransaction = this.fragment
					.getActivity().getSupportFragmentManager()
					.beginTransaction();
			// Added on top of the list instead of replacing it, and recorded on the back stack, so
			// a back pop removes it and shows the list again.
			localFragmentTransaction.add(R.id.vfrag, localIHeartRadioMainFragment);
			localFragmentTransaction.addToBackStack(null);
			localFragmentTransaction.commit();
		}
	}
}
