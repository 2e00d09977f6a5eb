/*
 * Receives the stations loaded by IHeartRadioFragment.initViews. On success it fills the adapter
 * and refreshes the list before ending loading and updating the empty view, so the empty check
 * sees the new row count. On failure it logs the error, ends loading, shows the empty view when
 * there are no rows, and toasts a load-failed message.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.StationListCallback;
import com.galsaza.media.radio.model.RadioStation;
import com.galsaza.youzhuan.R;

import java.util.List;

final class IHeartRadioLoadCallback implements StationListCallback {
	final IHeartRadioFragment fragment;

	IHeartRadioLoadCallback(IHeartRadioFragment paramIHeartRadioFragment) {
		this.fragment = paramIHeartRadioFragment;
	}

	@Override
	public final void onSuccess(List<RadioStation> paramList) {
		this.fragment.adapter.setData(paramList);
		this.fragment.adapter.notifyDataSetChanged();
		IHeartRadioFragment.stopLoading(this.fragment);
		IHeartRadioFragment.updateEmptyView(this.fragment);
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		paramThrowable.printStackTrace();
		IHeartRadioFragment.stopLoadingOnError(this.fragment);
		IHeartRadioFragment.updateEmptyView(this.fragment);

		String str = WAApplication.instance
				.getString(R.string.iheart_radio_loadfail);
		WAApplication.instance.showToast(this.fragment.getActivity(), str);
	}
}
