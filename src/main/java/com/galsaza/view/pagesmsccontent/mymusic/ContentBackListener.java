/*
 * Back button handler for DeviceContentFragment; popping the back stack reverses the transaction
 * that added that fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

 final class ContentBackListener implements View.OnClickListener {
	final DeviceContentFragment fragment;
	
	@Override
	public final void onClick(View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
	
	ContentBackListener(DeviceContentFragment fragment) {
		this.fragment = fragment;
	}
}
