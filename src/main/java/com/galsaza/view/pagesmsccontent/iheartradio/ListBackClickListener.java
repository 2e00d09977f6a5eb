/*
 * Back button of the iHeartRadio home list: asks the host activity to show its left page. The host
 * must be a MusicContentPagersActivity, or the cast throws.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class ListBackClickListener implements View.OnClickListener {
	final IHeartRadioListFragment fragment;

	ListBackClickListener(IHeartRadioListFragment paramIHeartRadioListFragment) {
		this.fragment = paramIHeartRadioListFragment;
	}

	@Override
	public final void onClick(View paramView) {
		((MusicContentPagersActivity) fragment.getActivity())
				.showLeftPage();
	}
}
