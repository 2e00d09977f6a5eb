/*
 * Saves a station into the preset slot the user picks in the popup opened from a row menu. The
 * station was captured by ItemMenuListener when the popup opened, so the saved item is that row's
 * station.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.media.radio.model.RadioStation;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.dialog.ItemInfo;
import com.galsaza.view.dialog.PresetPopupWindow;

import java.util.List;

final class PlaylistResultCallback implements PresetSaveListener {
	final ItemMenuListener parent;
	final RadioStation item;

	PlaylistResultCallback(ItemMenuListener paramItemMenuListener,
			RadioStation paramStation) {
		this.parent = paramItemMenuListener;
		this.item = paramStation;
	}

	/**
	 * paramInt is the chosen preset position. The station name and the string from DidlTrack.a build the
	 * ItemInfo saved there. Uses the popup stored by ItemMenuListener.
	 */
	@Override
	public final void onPresetClick(int paramInt, List<org.teleal.cling.support.c.a.b.PresetKey> paramList) {
		IHeartRadioFragment fragment = this.parent.fragment;
		// The source entry uses "iHeartRadio" for both of its first two values and an empty third
		// value. StationPlayClickListener passes the same triple when it plays a station.
		org.teleal.cling.support.playlist.listinfo.ListInfoItem localListInfoItem = new org.teleal.cling.support.playlist.listinfo.ListInfoItem("iHeartRadio",
				"iHeartRadio", "");
		// Converted once, then used both for the DidlTrack.a string and for savePreset.
		AlbumInfo localAlbumInfo = RadioStation
				.toAlbumInfo(this.item);
		String str1 = this.item.name;
		String str2 = org.teleal.cling.support.c.a.d.DidlTrack.a(localAlbumInfo);
		ItemInfo localItemInfo = new ItemInfo(paramInt, str1, str2);
		PresetPopupWindow
				.savePreset(fragment.getActivity(), fragment.dialog,
						localListInfoItem, localAlbumInfo, localItemInfo,
						paramList);
	}
}
