/*
 * Lists the radio stations of one category and lets the user play a station or save it to a
 * preset. category must be set before initViews, which upper-cases it for the title and starts the
 * async station load; IHeartRadioLoadCallback then fills the adapter. A tap plays the station
 * through StationPlayClickListener, which uses handler to hide its wait dialog later. The row menu
 * opens a preset popup, which ItemMenuListener stores in dialog for PlaylistResultCallback.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.iheart.StationAdapter;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.media.iheartradio.IHeartRadioApi;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class IHeartRadioFragment extends ContentPageFragment {
	ListView listView;
	Button backButton;
	TextView titleView;
	StationAdapter adapter;
	String category;
	/**
	 * Image loader shared with the adapter for station images; it is cancelled in onPause.
	 */
	ImageLoader requestTask;
	PresetPopupWindow dialog;
	Handler handler = new Handler();

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_iheartradio_main;
	}

	@Override
	public final void initViews() {
		this.listView = ((ListView) this.rootView.findViewById(R.id.vlist));
		this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
		this.titleView = ((TextView) this.rootView.findViewById(R.id.vtitle));
		this.adapter = new StationAdapter(getActivity());
		this.listView.setAdapter(this.adapter);
		this.titleView.setText(this.category.toUpperCase());
		this.requestTask = new ImageLoader(getActivity());
		this.adapter.setImageLoader(this.requestTask);
		IHeartRadioApi.loadStations(this.category, new IHeartRadioLoadCallback(this));
	}

	/**
	 * Shows the empty view when the adapter has zero rows and hides it otherwise.
	 */
	static void updateEmptyView(IHeartRadioFragment fragment) {
		if (fragment.adapter.getCount() == 0) {
			setEmptyVisible(fragment.rootView, true);
		} else {
			setEmptyVisible(fragment.rootView, false);
		}
	}

	static void stopLoadingOnError(IHeartRadioFragment fragment) {
		fragment.setLoadComplete(true);
	}

	static void stopLoading(IHeartRadioFragment fragment) {
		fragment.setLoadComplete(true);
	}

	@Override
	public final void bindListeners() {
		this.backButton.setOnClickListener(new IHeartRadioBackListener(this));
		this.listView.setOnItemClickListener(new StationPlayClickListener(
				this));
		this.adapter.setMenuListener(new ItemMenuListener(this));
	}

	@Override
	public final void onPause() {
		// Cancels pending image loads when the screen pauses. The loader is null only if initViews
		// never ran, since that is where it is assigned.
		if (this.requestTask != null)
			this.requestTask.cancel();
		super.onPause();
	}

	@Override
	public final void onEmptyList() {
	}

	@Override
	public final boolean isRefreshable() {
		return false;
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup,
			Bundle paramBundle) {
		return super.onCreateView(paramLayoutInflater, paramViewGroup,
				paramBundle);
	}
}
