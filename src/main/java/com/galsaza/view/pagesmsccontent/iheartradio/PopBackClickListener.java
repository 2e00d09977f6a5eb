/*
 * Back button handler for the genre list: pops the activity's fragment back stack, which returns
 * to the screen it was added over.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

final class PopBackClickListener implements View.OnClickListener {
	final StationListFragment fragment;

	PopBackClickListener(StationListFragment paramStationListFragment) {
		this.fragment = paramStationListFragment;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}

}
