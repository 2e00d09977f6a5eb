/*
 * Click handler for UDiskFragment's back button, which pops the activity's fragment back stack to
 * return to the previous page.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.FragmentManager;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final UDiskFragment fragment;

	@Override
	public void onClick(View v) {
		FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
		fm.popBackStack();
	}

	BackClickListener(UDiskFragment frag) {
		fragment = frag;
	}

}
