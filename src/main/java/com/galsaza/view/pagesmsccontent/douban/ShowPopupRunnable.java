/*
 * Shows the preset popup centred over DoubanFragment's root view and hands it the loaded preset
 * items.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.Gravity;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

final class ShowPopupRunnable implements Runnable
{
	final ListLoadCallback callback;
	final List<PresetKey> items;
	
	@Override
	public void run() {
		// If the popup is already showing, nothing happens and these items are dropped.
		if (callback.fragment.presetPopup != null && !callback.fragment.presetPopup.isShowing()) {

			callback.fragment.presetPopup.showAtLocation(callback.fragment.rootView,
					Gravity.CENTER, 0, 0);
			callback.fragment.presetPopup.postPresetList(items);
		}
	}
	
	ShowPopupRunnable(final ListLoadCallback c, final List<PresetKey> list) {
		this.callback = c;
		this.items = list;
	}
}
