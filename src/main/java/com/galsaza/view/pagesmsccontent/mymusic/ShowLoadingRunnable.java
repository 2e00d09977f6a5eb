/*
 * Shows the app's progress dialog over the FavouriteQueueFragment's activity when run, passing the
 * false and null arguments as given.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

final class ShowLoadingRunnable implements Runnable {
	final FavouriteQueueFragment fragment;
	
	ShowLoadingRunnable(FavouriteQueueFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
	}
}
