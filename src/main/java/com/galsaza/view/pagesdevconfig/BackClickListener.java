/*
 * Keeps the activity it was built for and passes it to the static AboutDeviceActivity.closePage on
 * each click.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

/**
 * Leaves the device info page through closePage.
 */
final class BackClickListener implements View.OnClickListener {
	final AboutDeviceActivity activity;

	BackClickListener(AboutDeviceActivity owner) {
		super();
		this.activity = owner;
	}

	@Override
	public final void onClick(View v) {
		AboutDeviceActivity.closePage(activity);
	}
}
