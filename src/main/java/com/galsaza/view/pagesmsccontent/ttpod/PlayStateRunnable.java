/*
 * Sets the header play button's drawable for a player state on the handler's thread. PLAYING gets
 * the play drawable, STOPPED and PAUSED_PLAYBACK get the pause drawable, and any other state
 * leaves the button unchanged.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.youzhuan.R;

final class PlayStateRunnable implements Runnable {
	final TtpodFragment owner;
	final String state;

	PlayStateRunnable(TtpodFragment owner, String state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void run() {
		if (state.equals("STOPPED"))
			owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		else if (state.equals("PLAYING"))
			owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		else if (state.equals("PAUSED_PLAYBACK"))
			owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
	}
}
