/*
 * Back button handler for DeviceListFragment; it pops the latest back-stack entry of the hosting
 * activity's fragment manager.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class DeviceListBackListener implements View.OnClickListener {
	final DeviceListFragment fragment;
	
    @Override
    public final void onClick(View v) {
    	fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
    
    DeviceListBackListener(DeviceListFragment fragment) {
    	this.fragment = fragment;
    }
}
