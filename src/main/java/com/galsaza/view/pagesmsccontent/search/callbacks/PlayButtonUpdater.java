/*
 * Runnable that sets the play button's background from a player state string; it is posted on the
 * fragment's handler so the view change runs on that handler's looper.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.youzhuan.R;

final class PlayButtonUpdater implements Runnable {
    final TtpodSingerSongsFragment fragment;
    final String state;

    PlayButtonUpdater(TtpodSingerSongsFragment fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
		// STOPPED and PAUSED_PLAYBACK both get the pause drawable and PLAYING gets the play
		// drawable; any other string leaves the background unchanged.
		if (this.state.equals("STOPPED")) {
			this.fragment.playButton
					.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (this.state.equals("PLAYING")) {
			this.fragment.playButton
					.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		} else if (this.state.equals("PAUSED_PLAYBACK")) {
			this.fragment.playButton
					.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}
}
