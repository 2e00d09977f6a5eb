/*
 * Runnable posted on the fragment's handler that sets the all-devices label: playAll true shows
 * txt_play_all, false shows txt_pause_all.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.youzhuan.R;

final class PauseAllTextUpdater implements Runnable {
	PauseAllTextUpdater(DragSyncFragment owner, boolean playAll) {
		this.owner = owner;
		this.playAll = playAll;
	}

	boolean playAll = false;

	final DragSyncFragment owner;

	public final void run() {
		if(playAll){
			owner.pauseAllText.setText(R.string.txt_play_all);
		}else{
			owner.pauseAllText.setText(R.string.txt_pause_all);
		}
	}
}
