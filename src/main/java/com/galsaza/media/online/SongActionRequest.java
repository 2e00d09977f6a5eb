package com.galsaza.media.online;

import com.galsaza.app.WAApplication;
import com.galsaza.media.favorite.FavoriteCallback;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.StartStopListener;

/**
 * Tells the current speaker what the user thinks of the song its music service (Douban) plays:
 * the action ("like_song" or "unlike_song") is recorded for the song id through the PlayQueue
 * service's SetSongsRecord. Without a current speaker the request fails at once.
 */
public final class SongActionRequest {

	public final void send(String songId, String action, final FavoriteCallback callback) {
		PlayQueueManager player = WAApplication.instance.findCurrentDeviceListener();
		if (player == null) {
			if (callback != null) {
				callback.onError();
			}
			return;
		}
		player.setSongsRecord(songId, action, new StartStopListener() {
			public void onStart() {
				if (callback != null) {
					callback.onSuccess();
				}
			}

			public void onError() {
				if (callback != null) {
					callback.onError();
				}
			}
		});
	}
}
