/*
 * Timer task that hides the shared progress dialog for the fragment's activity; requestSongs
 * schedules it 15 seconds after showing that dialog.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTask extends TimerTask {
	final TtpodSingerSongsFragment fragment;

	HideLoadingTask(TtpodSingerSongsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(
				this.fragment.getActivity(), false, null);
	}
}
