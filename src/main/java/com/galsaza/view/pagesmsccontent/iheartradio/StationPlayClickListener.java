/*
 * Plays a tapped station. The station becomes the only entry of a new queue under the iHeartRadio
 * source name, starting at index 0, and the activity's panel is opened. A wait dialog is shown,
 * and HideLoadingRunnable hides it 3000 ms later on the fragment's handler, whatever happens to
 * playback.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.model.RadioStation;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.youzhuan.R;

import java.util.Arrays;
import java.util.List;

final class StationPlayClickListener implements AdapterView.OnItemClickListener {
	final IHeartRadioFragment fragment;

	StationPlayClickListener(IHeartRadioFragment paramIHeartRadioFragment) {
		this.fragment = paramIHeartRadioFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		RadioStation localStation = (RadioStation) this.fragment.adapter.getItem(paramInt);
		AlbumInfo localAlbumInfo = RadioStation.toAlbumInfo(localStation);
		List<AlbumInfo> localList = Arrays.asList(new AlbumInfo[] { localAlbumInfo });
		QueueController.replaceQueueFrom("iHeartRadio", "iHeartRadio", "",
				localList, 0);
		((MusicContentPagersActivity) this.fragment.getActivity())
				.togglePanel(true);
		WAApplication.instance.showProgressDialog(
				this.fragment.getActivity(), true, this.fragment.getActivity()
						.getString(R.string.pleasewait));
		fragment.handler.postDelayed(new HideLoadingRunnable(fragment), 3000L);
	}
}
