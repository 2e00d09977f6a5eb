/*
 * Deferred task holding a preset popup and an activity; running it calls showProgressDialog on
 * that activity with false and null.
 */
package com.galsaza.view.dialog;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class ShowMessageRunnable implements Runnable {
	final PresetPopupWindow popup;
	final Activity activity;

	ShowMessageRunnable(PresetPopupWindow popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(activity, false, null);
	}
}
