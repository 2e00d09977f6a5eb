package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

/**
 * Posted when a Douban like request goes out; the callback removes it. If the speaker has not
 * answered in time the progress dialog is closed and the failure is shown.
 */
final class LikeTimeoutTask implements Runnable {

	final PlayControlFragment fragment;

	LikeTimeoutTask(PlayControlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_disable));
	}
}
