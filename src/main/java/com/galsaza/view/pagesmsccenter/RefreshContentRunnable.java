/*
 * Calls refreshPlayInfo on the play-control fragment when run.
 */
package com.galsaza.view.pagesmsccenter;

final class RefreshContentRunnable implements Runnable {
	final PlayControlFragment owner;

	RefreshContentRunnable(PlayControlFragment playControlFragment) {
		super();
		this.owner = playControlFragment;
	}

	@Override
	public void run() {
		owner.refreshPlayInfo();

	}
}
