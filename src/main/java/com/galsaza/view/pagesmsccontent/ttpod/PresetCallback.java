/*
 * Runs when the user picks a preset slot. It refuses a duplicate of this channel in another slot,
 * builds a list item that points at the channel's first ranklist page, overwrites the chosen slot
 * in place and starts the save. PresetResultCallback later either confirms the slot or blanks it.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.List;

final class PresetCallback implements PresetSaveListener {
	final TtpodFragment owner;

	@Override
	public void onPresetClick(int position, List<org.teleal.cling.support.c.a.b.PresetKey> presetlist) {
		// A slot matches when its type passes isTtpodOrSecondary and its a equals the title plus
		// the suffix. A match blocks the save only if the chosen slot is a different one, so
		// saving again onto the same slot is allowed. For example, if slot 2 holds this channel,
		// picking slot 0 stops here while picking slot 2 proceeds.
		for (int i = 0; i < presetlist.size(); i++) {
			if ((org.teleal.cling.support.search.SearchSourceMatcher.isTtpodOrSecondary(presetlist.get(i).e))
					&& ((owner.title+"_#~ttdt").equals(presetlist.get(i).a))
					&& (!((owner.title+"_#~ttdt")).equals(presetlist.get(position).a))) {
				WAApplication.instance.showToast(owner.getActivity(),
						owner.getString(R.string.preset_exists));
				return;
			}
		}

		org.teleal.cling.support.playlist.listinfo.ListInfoItem key = new org.teleal.cling.support.playlist.listinfo.ListInfoItem(
				owner.title+"_#~ttdt",
				org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE,
				String.format(
						"http://api.dongting.com/channel/ranklist/%s/songs?page=1",
						owner.channelId+""));
		key.sortIndex = owner.searchPage;
		key.itemType = owner.totalCount;
		// The slot's old a and c values are kept before being overwritten, so the result callback
		// can drop the cached list filed under them.
		String oldPresetName = presetlist.get(position).a;
		String oldSource = presetlist.get(position).c;
		String oldType = presetlist.get(position).e;
		if ((org.teleal.cling.support.search.SearchSourceMatcher.isDouban(oldType))
				|| (org.teleal.cling.support.search.SearchSourceMatcher.isPandora(oldType)))
			key.a("");
		else
			key.a(oldPresetName);
		presetlist.get(position).a = (this.owner.title+"_#~ttdt");
		presetlist.get(position).e = "天天动听";
		presetlist.get(position).c = owner.channelName;
		presetlist.get(position).f = false;
		owner.showLoading();
		owner.loadItemsWithDetail(key, owner.adapter
				.getResults(), presetlist, new PresetResultCallback(this,
				oldPresetName, oldSource, presetlist, position));
	}

	PresetCallback(TtpodFragment owner) {
		this.owner = owner;
	}
}
