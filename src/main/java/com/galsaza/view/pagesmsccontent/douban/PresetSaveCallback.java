/*
 * Handles a tap on a preset slot. If the selected name is already stored in a different slot, it
 * refuses with a toast. Otherwise it overwrites the tapped slot with the fragment's selected name
 * and source, then starts the save with a PresetResultCallback that keeps the slot's previous name
 * and url.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

final class PresetSaveCallback implements PresetSaveListener
{
	final DoubanFragment fragment;
	
	@Override
	public void onPresetClick(final int index, final List<PresetKey> items) {
		
		// refuse when the same Douban entry is already stored in another preset slot
		for (int i = 0; i < items.size(); i++) {
			if (org.teleal.cling.support.search.SearchSourceMatcher.isDouban(items.get(i).e)) {
				if (fragment.presetName.equals(items.get(i).a)) {
					// Saving again into the slot that already holds this name is allowed. For
					// example, if only slot 2 holds it and slot 2 is tapped, no toast appears.
					if (!fragment.presetName.equals(items.get(index).a)) {
						WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
						return;
					}
				}
			}
		}
		
		org.teleal.cling.support.playlist.listinfo.ListInfoItem items0 = new org.teleal.cling.support.playlist.listinfo.ListInfoItem();
		String orgName = items.get(index).a;
		String orgUrl = items.get(index).c;
		String orgSource = items.get(index).e;
		
		// For these two sources items0 gets an empty name instead of the slot's previous name.
		if (org.teleal.cling.support.search.SearchSourceMatcher.isDouban(orgSource) || org.teleal.cling.support.search.SearchSourceMatcher.isPandora(orgSource)) {
			items0.a("");
		} else {
			items0.a(orgName);
		}
		
		items.get(index).a = fragment.presetName;
		items.get(index).e = "Douban";
		items.get(index).c = fragment.presetSource;
		items.get(index).f = false;
		
		fragment.showLoading();
		
		fragment.loadItems(items0, items, new PresetResultCallback(this, orgName, orgUrl, items, index));
	}
	
	PresetSaveCallback(final DoubanFragment f) {
		this.fragment = f;
	}
}
