/*
 * Deferred task that calls showProgressDialog with false and null on the activity given at
 * construction.
 */
package com.galsaza.view.dialog;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class ShowToastRunnable implements Runnable {
	final Activity activity;

	ShowToastRunnable(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(activity, false, null);
	}
}
