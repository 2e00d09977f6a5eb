/*
 * Back-button handler for DoubanLoginFragment. It pops the activity's support fragment back stack
 * when that stack has entries, and otherwise falls back to the fragment's goBack.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

final class BackPressClickListener implements View.OnClickListener
{
	final DoubanLoginFragment fragment;
	
	@Override
	public void onClick(View v) {
		FragmentActivity fragmentActivity = fragment.getActivity();
		// A detached fragment has no activity, so the tap is ignored.
		if (fragmentActivity != null) {
			FragmentManager fragmentManager = fragmentActivity
					.getSupportFragmentManager();
			if (fragmentManager.getBackStackEntryCount() > 0) {
				fragment.getActivity().getSupportFragmentManager()
					.popBackStack();	
			} else {
				fragment.goBack();
			}
		}
	}
	
	BackPressClickListener(final DoubanLoginFragment f) {
		this.fragment = f;
	}
}
