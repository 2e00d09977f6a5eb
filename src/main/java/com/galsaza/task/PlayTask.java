package com.galsaza.task;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.QueueController;

import java.util.List;

/** Queue jobs on the current speaker, under the names another part of the app uses. */
public final class PlayTask {

	/** Replaces the speaker's queue with the list and plays from startIndex. */
	public static void playList(String name, String source, String title, List<AlbumInfo> list, int startIndex) {
		QueueController.replaceQueueFrom(name, source, title, list, startIndex);
	}

	/** Asks the current speaker for its preset (key mapping) list. */
	public static void getPresetList(ResultCallback callback) {
		PlayQueueManager manager = WAApplication.instance.getListener();
		if (manager == null) {
			callback.onError(new Exception("no current device"));
		} else {
			manager.fetchKeyMapping(callback);
		}
	}
}
