/*
 * Runs updatePlayState on the handler's thread; it is posted when a fragment-hide menu event
 * arrives.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

final class RefreshRunnable implements Runnable {
	final TtpodFragment owner;

	RefreshRunnable(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.updatePlayState();
	}
}
