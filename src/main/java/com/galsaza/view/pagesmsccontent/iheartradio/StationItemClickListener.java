/*
 * Opens the station list of a tapped genre. The new IHeartRadioFragment gets the genre name as its
 * category before the commit, because its initViews upper-cases that name for the title and uses
 * it to load stations. The fragment is added on top of this list and put on the back stack, so a
 * back pop returns here.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.media.radio.model.RadioGenre;
import com.galsaza.youzhuan.R;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
	final StationListFragment fragment;

	StationItemClickListener(StationListFragment paramStationListFragment) {
		this.fragment = paramStationListFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		RadioGenre localGenre = (RadioGenre) fragment.adapter.getItem(paramInt);
		IHeartRadioFragment localIHeartRadioFragment = new IHeartRadioFragment();
		
		localIHeartRadioFragment.category = localGenre.name;
		FragmentTransaction localFragmentTransaction = this.fragment
				.getActivity().getSupportFragmentManager().beginTransaction();
		
		
		localFragmentTransaction.add(R.id.vfrag,localIHeartRadioFragment);
		localFragmentTransaction.addToBackStack(null);
		localFragmentTransaction.commit();
	}
}
