/*
 * Posted by NetRadioFragment.onResume as a delayed fallback; running it calls showProgressDialog
 * with false for the fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;

final class DismissLoadingTask implements Runnable {
	final NetRadioFragment fragment;

	DismissLoadingTask(NetRadioFragment fragment1) {
		fragment = fragment1;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(),
				false, null);
	}
}
