/*
 * Shows the preset popup centred on the fragment's root view (17 is Gravity.CENTER) and gives it
 * the fetched list. If the popup is missing or already showing, the list is discarded.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import java.util.List;

final class ShowPanelRunnable implements Runnable {
	final SearchCallback owner;
	final List songs;

	ShowPanelRunnable(SearchCallback owner, List songs) {
		this.owner = owner;
		this.songs = songs;
	}

	@Override
	public void run() {
		if (this.owner.owner.presetDialog != null) {
			if (!this.owner.owner.presetDialog.isShowing()) {
				this.owner.owner.presetDialog.showAtLocation(
						this.owner.owner.rootView, 17, 0, 0);
				this.owner.owner.presetDialog.postPresetList(songs);
			}
		}
	}
}
