/*
 * Copies fields from a result map into the PlayerStatus of the manager's playerDevice.
 * TrackSource, CurrentURI, CurrentURIMetaData and PlayMedium are each applied only when their key
 * is present, so a partial map leaves the remaining fields untouched here. Errors are ignored, and
 * nothing happens when playerDevice is null.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.model.PlayerStatus;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class MediaInfoCallback implements ResultCallback {
	final PlayQueueManager owner;
	
	MediaInfoCallback(PlayQueueManager controller) {
		this.owner = controller;
	}
	
	@Override
	public void onError(Throwable arg0) {
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		if (owner.playerDevice != null) {
			PlayerStatus player = owner.playerDevice.player;
			if (extra.containsKey("TrackSource")) {
				player.setSourceType(extra.get("TrackSource").toString());
			}
			if (extra.containsKey("CurrentURI")){
				String uri = extra.get("CurrentURI").toString();
				player.setExtraInfo(uri);
				Log.v("CurrentTrackURI", "CurrentTrackURI:" + uri);
			}
			if (extra.containsKey("CurrentURIMetaData")){
				player.updateMetadata(extra.get("CurrentURIMetaData").toString());
			}
			if (extra.containsKey("PlayMedium")){
				player.updatePlayMedium(extra.get("PlayMedium").toString());
			}
		}
	}
}
