/*
 * refreshTask of CurrPlayListActivity: posted on each resume, it calls refresh.
 */
package com.galsaza.view.pagesmsccenter;

final class RefreshPlayListRunnable implements Runnable {
	final CurrPlayListActivity activity;

	RefreshPlayListRunnable(CurrPlayListActivity currPlayListActivity) {
		super();
		activity = currPlayListActivity;
	}

	@Override
	public void run() {
		activity.refresh();

	}
}
