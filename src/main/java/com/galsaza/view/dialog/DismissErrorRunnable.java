/*
 * Deferred task that calls showProgressDialog with false and null for the queue callback's
 * activity; QueueCallback posts it one second after a reply.
 */
package com.galsaza.view.dialog;

import com.galsaza.app.WAApplication;

final class DismissErrorRunnable implements Runnable {
	final QueueCallback callback;
	
	DismissErrorRunnable(QueueCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(callback.activity, false, null);
	}
}
