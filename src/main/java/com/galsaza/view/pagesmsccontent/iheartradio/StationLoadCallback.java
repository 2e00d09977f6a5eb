/*
 * Receives the genres loaded for StationListFragment. On success it fills the adapter and
 * refreshes the list before calling the fragment's onLoadFinished and updateEmptyView, so the
 * empty check sees the new count. On failure it logs the error, calls the same two methods on the
 * unchanged adapter, and toasts a load-failed message.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.GenreListCallback;
import com.galsaza.media.radio.model.RadioGenre;
import com.galsaza.youzhuan.R;

import java.util.List;

final class StationLoadCallback implements GenreListCallback {
	final StationListFragment fragment;

	StationLoadCallback(StationListFragment paramStationListFragment) {
		this.fragment = paramStationListFragment;
	}

	@Override
	public final void onSuccess(List<RadioGenre> paramList) {
		this.fragment.adapter.setData(paramList);
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.onLoadFinished();
		this.fragment.updateEmptyView();
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		paramThrowable.printStackTrace();
		this.fragment.onLoadFinished();
		this.fragment.updateEmptyView();
		WAApplication localWAApplication = WAApplication.instance;
		String str = localWAApplication
				.getString(R.string.iheart_radio_loadfail);
		WAApplication.instance.showToast(this.fragment.getActivity(), str);
	}
}
