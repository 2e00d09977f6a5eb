/*
 * Second step of QueueController.requestQueueIndex. On success it parses "CurrentIndex" as an int,
 * writes the track as a "CurrentQueue" item with PlayQueueWriter.a, and calls the manager's
 * listPage with that index and play mode 1. A failure of the first step reaches the callback as a
 * fixed "GetQueueIndex Failed." exception.
 */
package com.galsaza.upnp;

import com.galsaza.model.AlbumInfo;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class QueueIndexCallback implements ResultCallback {

	final PlayQueueManager provider;
	final AlbumInfo track;
	final int playMode;
	final ResultCallback callback;

	QueueIndexCallback(PlayQueueManager provider, AlbumInfo track,
			ResultCallback callback) {
		this.provider = provider;
		this.track = track;
		this.playMode = 1;
		this.callback = callback;
	}

	public final void onError(Throwable t) {
		callback.onError(new Exception("GetQueueIndex Failed."));
	}

	public final void onSuccess(Map map) {
		String value = map.get("CurrentIndex").toString();
		int currentIndex = Integer.parseInt(value);
		String item = org.teleal.cling.support.c.a.PlayQueueWriter.a(
				"CurrentQueue", "", "", track);
		provider.listPage(item, currentIndex, playMode, callback);
	}
}
