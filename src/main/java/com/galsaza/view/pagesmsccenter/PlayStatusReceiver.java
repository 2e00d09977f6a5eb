/*
 * Sends player-status broadcasts to the matching update methods of PlayControlFragment. A panel
 * drag blocks all actions except the album-info one. The volume-bar action needs no status. Every
 * other action needs a non-null PlayerStatus and first refreshes the shared controls.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galsaza.model.PlayerStatus;
import com.galsaza.view.pagesmsccontent.BottomPlayFragment;

final class PlayStatusReceiver extends BroadcastReceiver {
	final PlayControlFragment owner;

	@Override
	public final void onReceive(Context context, Intent intent) {

		String intent_action = intent.getAction();
		// All broadcasts but the album info (which records the song played) are ignored while the
		// bottom panel is being dragged (or slides up as a song starts).
		if (BottomPlayFragment.panelDragging && !intent_action.equals("album info update "))
			return;
		// Handled before the status lookup, so the volume bar can hide even when no status is
		// available.
		if (intent_action.equals("play controller volume bar hide")) {
			owner.hideHeader();
			return;
		}

		PlayerStatus playerStaus = PlayControlFragment.getPlayerStatus();
		if (playerStaus == null) {
			Log.e("vfrag", "deviceInfoExt==>null ");
			return;
		}

		// Runs for every action that gets this far, including ones that match no branch below.
		owner.updateControls(playerStaus);

		// Actions must match exactly, spaces included: "volume update" without the trailing space
		// hits no branch and only gets updateControls.
		if (intent_action.equals("alias   update")) {
			owner.updateTitle();
		} else if (intent_action.equals("all status   update")) {
			owner.refreshPlayInfo();
		} else if (intent_action.equals("volume update ")) {
			owner.updateVolume(playerStaus);
		} else if (intent_action.equals("tracksource update ")) {
			owner.updateSourceIcon(playerStaus);
		} else if (intent_action.equals("total time update ")) {
			owner.updateProgress(playerStaus);
		} else if (intent_action.equals("tick time update ")) {
			owner.updateProgress(playerStaus);
		} else if (intent_action.equals("play status update")) {
			owner.updatePlayState(playerStaus.getPlayStatus());
		} else if (intent_action.equals("play mode update ")) {
			owner.updateLoopMode(playerStaus);
		} else if (intent_action.equals("album info update ")) {
			// Song text, favorite state and album refresh all update from the same status.
			owner.updateSongInfo(playerStaus);
			owner.updateFavorite(playerStaus);
			PlayControlFragment.refreshAlbum(playerStaus);
		} else if (intent_action.equals("album cover update ")) {
			PlayControlFragment.updateAlbumCover(playerStaus);
		}
	}

	PlayStatusReceiver(PlayControlFragment playControlFragment) {
		super();
		owner = playControlFragment;
	}
}
