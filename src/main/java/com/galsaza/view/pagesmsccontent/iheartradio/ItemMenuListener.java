/*
 * Opens the preset popup for the station row whose menu was tapped. The popup is stored in the
 * fragment's dialog field so PlaylistResultCallback can pass it on when saving. The station is
 * fixed into that callback at this point, before any preset is chosen.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.adapter.iheart.StationMenuListener;
import com.galsaza.media.radio.model.RadioStation;
import com.galsaza.view.dialog.PresetPopupWindow;

final class ItemMenuListener implements StationMenuListener {
	final IHeartRadioFragment fragment;

	ItemMenuListener(IHeartRadioFragment paramIHeartRadioFragment) {
		this.fragment = paramIHeartRadioFragment;
	}

	@Override
	public final void onMenuClick(int paramInt) {
		RadioStation localStation = (RadioStation) this.fragment.adapter.getItem(paramInt);
		this.fragment.dialog = new PresetPopupWindow(this.fragment.getActivity());
		this.fragment.dialog.setItemListener(new PlaylistResultCallback(this, localStation));
		this.fragment.dialog.refreshPresets(this.fragment.getActivity());
	}
}
