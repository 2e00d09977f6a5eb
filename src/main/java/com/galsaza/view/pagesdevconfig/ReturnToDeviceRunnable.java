/*
 * Ends the language change: switches the progress dialog off and then calls the screen's
 * doNothing.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

final class ReturnToDeviceRunnable implements Runnable {
	final AboutLanguageListener parent;

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(parent.activity, false,
				null);
		parent.activity.doNothing();
	}

	ReturnToDeviceRunnable(AboutLanguageListener languageListener) {
		super();
		parent = languageListener;
	}
}
