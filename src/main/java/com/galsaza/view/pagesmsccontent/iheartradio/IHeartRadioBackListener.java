/*
 * Back button handler for the station list: pops the activity's fragment back stack, which returns
 * to the screen beneath it.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

final class IHeartRadioBackListener implements View.OnClickListener {
	final IHeartRadioFragment fragment;

	IHeartRadioBackListener(IHeartRadioFragment paramIHeartRadioFragment) {
		this.fragment = paramIHeartRadioFragment;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
