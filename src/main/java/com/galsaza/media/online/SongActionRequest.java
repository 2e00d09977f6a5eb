package com.galsaza.media.online;

import com.galsaza.app.WAApplication;
import com.galsaza.media.favorite.FavoriteCallback;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.StartStopListener;

/**
 * Likes or unlikes a Douban song. The account lives on the speaker, so the request goes to the
 * current speaker's PlayQueue service (SetSongsRecord with the song id and the action) and the
 * speaker relays it.
 */
public final class SongActionRequest {

	/**
	 * action is "like_song" or "unlike_song". Without a current speaker the callback gets onError
	 * at once.
	 */
	public void send(long songId, String action, final FavoriteCallback callback) {
		PlayQueueManager manager = WAApplication.instance == null ? null : WAApplication.instance.getListener();
		if (manager == null) {
			if (callback != null) {
				callback.onError();
			}
			return;
		}
		manager.setSongsRecord(String.valueOf(songId), action, new StartStopListener() {
			@Override
			public void onStart() {
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onError() {
				if (callback != null) {
					callback.onError();
				}
			}
		});
	}
}
