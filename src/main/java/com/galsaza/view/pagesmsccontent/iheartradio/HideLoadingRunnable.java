/*
 * Hides the progress dialog by calling showProgressDialog with false. StationPlayClickListener
 * posts it 3000 ms after showing the dialog.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {
	final IHeartRadioFragment fragment;

	HideLoadingRunnable(IHeartRadioFragment paramIHeartRadioFragment) {
		this.fragment = paramIHeartRadioFragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(),
				false, null);
	}
}
