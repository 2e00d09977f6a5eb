package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.SearchMoreListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Opens a row's more menu. Delete is hidden before prepareMoreMenu; add and preset are shown after
 * it.
 */
final class ChannelSelectCallback implements SearchMoreListener {
	final TtpodFragment owner;

	ChannelSelectCallback(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMoreClicked(int position, List<AlbumInfo> disAlbumInfos) {
		owner.setMoreSelection(disAlbumInfos,position);
		owner.setDeleteOptionVisible(false);
		owner.prepareMoreMenu();
		owner.setAddOptionVisible(true);
		owner.setPresetOptionVisible(true);
		owner.showMoreMenu(owner.listView);
	}
}
