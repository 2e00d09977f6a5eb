package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.SearchMoreListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Opens a row's more menu (the song options popup). Option 0 is set before the options are reset;
 * options 6 and 7 after it.
 */
final class ChannelSelectCallback implements SearchMoreListener {
	final TtpodFragment owner;

	ChannelSelectCallback(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMoreClicked(int position, List<AlbumInfo> disAlbumInfos) {
		owner.setSongs(disAlbumInfos,position);
		owner.setOption0Enabled(false);
		owner.resetOptionStates();
		owner.setOption6Enabled(true);
		owner.setOption7Enabled(true);
		owner.showOptionsDialog(owner.listView);
	}
}
