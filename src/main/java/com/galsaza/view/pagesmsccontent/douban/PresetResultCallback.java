/*
 * Receives the outcome of saving a preset slot chosen in PresetSaveCallback. Both paths hide the
 * progress dialog and show a toast. On error, the slot in the shared items list is blanked and
 * redrawn. On success, the cached list for the old name and url is dropped and the popup is
 * refreshed with the new slot.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;
import java.util.Map;

final class PresetResultCallback implements ResultCallback
{
	final PresetSaveCallback saveCallback;
	
	/**
	 * name and url are the slot's values from before it was overwritten; onSuccess passes them to
	 * removeCachedList.
	 */
	final String name;
	final String url;
	final List<PresetKey> items;
	final int index;
	
	PresetResultCallback(final PresetSaveCallback c, final String name, final String url, final List<PresetKey> items, final int i) {
		this.saveCallback = c;
		this.name = name;
		this.url = url;
		this.items = items;
		this.index = i;
	}

	@Override
	public void onError(final Throwable error) {
		WAApplication.instance.showProgressDialog(saveCallback.fragment.getActivity(), false, null);

		WAApplication.instance.showToast(
						saveCallback.fragment.getActivity(),
						saveCallback.fragment.getString(R.string.preset_failed));
		
		// On failure the slot at index is cleared rather than restored to its earlier values.
		items.get(index).a = "";
		items.get(index).c = "";
		items.get(index).e = "";
		items.get(index).f = false;
		
		saveCallback.fragment.presetPopup.replacePresetAt(items.get(index), index);
	}

	@Override
	public void onSuccess(final Map result) {
		WAApplication.instance.showProgressDialog(saveCallback.fragment.getActivity(), false, null);
		
		WAApplication.instance.showToast(
						saveCallback.fragment.getActivity(),
						saveCallback.fragment.getString(R.string.preset_ok));
		
		PresetPopupWindow.removeCachedList(name, url);
		
		saveCallback.fragment.presetPopup.replacePreset(items.get(index));
	}
}
