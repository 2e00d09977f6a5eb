/*
 * Handles the back button's click by calling ActivityHelper.prepareNavigation and then navigating
 * to LightCtrlActivity, in that order.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.view.View;

import com.galsaza.app.ActivityHelper;

final class BackButtonListener implements View.OnClickListener {

	final LightCtrlActivity activity;
	
	BackButtonListener(final LightCtrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityHelper.prepareNavigation();
		ActivityHelper.navigateTo(LightCtrlActivity.class);
	}
}
