/*
 * Handles the two kinds of entries on the iHeartRadio home list. A station-list entry opens a
 * StationListFragment and a category-list entry opens a TopCategoryListFragment, each titled with
 * the string passed in. Both are added on top of the home list in the content container and put on
 * the back stack, so a back pop returns to the home list.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.adapter.iheart.HomeItemListener;
import com.galsaza.youzhuan.R;

final class CategorySelectListener implements HomeItemListener {
	final IHeartRadioListFragment fragment;

	CategorySelectListener(IHeartRadioListFragment paramIHeartRadioListFragment) {
		this.fragment = paramIHeartRadioListFragment;
	}

	@Override
	public final void onStationListSelected(String paramString) {
		StationListFragment stationListFragment = new StationListFragment();
		stationListFragment.title = paramString;
		FragmentTransaction localFragmentTransaction = this.fragment
				.getActivity().getSupportFragmentManager().beginTransaction();
		localFragmentTransaction.add(R.id.vfrag, stationListFragment);
		localFragmentTransaction.addToBackStack(null);
		localFragmentTransaction.commit();
	}

	@Override
	public final void onCategoryListSelected(String paramString) {
		TopCategoryListFragment localCategoryListFragment = new TopCategoryListFragment();
		localCategoryListFragment.title = paramString;
		FragmentTransaction localFragmentTransaction = this.fragment
				.getActivity().getSupportFragmentManager().beginTransaction();
		localFragmentTransaction.add(R.id.vfrag, localCategoryListFragment);
		localFragmentTransaction.addToBackStack(null);
		localFragmentTransaction.commit();
	}
}
