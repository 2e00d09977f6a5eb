/*
 * Back button handler for MyMusicTabsFragment; it pops the top entry of the hosting activity's
 * fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class LocalBackClickListener implements View.OnClickListener {
	final MyMusicTabsFragment fragment;
	
	@Override
	public final void onClick(View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}

	LocalBackClickListener(MyMusicTabsFragment fragment) {
		this.fragment = fragment;
	}
}
