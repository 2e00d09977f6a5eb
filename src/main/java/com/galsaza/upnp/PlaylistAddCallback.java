/*
 * On success, ignores the result map and passes PlayQueueWriter.a(item, ids) to
 * controller.queryItem. Its PlaylistAddRetryCallback then sends the stored names through
 * sendKeyList with the caller's callback. A failure prints the stack trace and reaches that
 * callback only if it is non-null.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

final class PlaylistAddCallback implements ResultCallback {
	final PlayQueueManager controller;
	final ListInfoItem item;
	final List ids;
	final List names;
	final ResultCallback callback;

	PlaylistAddCallback(PlayQueueManager controller, ListInfoItem item, List ids, List names,
			ResultCallback callback) {
		this.controller = controller;
		this.item = item;
		this.ids = ids;
		this.names = names;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public final void onSuccess(Map extra) {
		controller.queryItem(org.teleal.cling.support.c.a.PlayQueueWriter.a(item, ids), new PlaylistAddRetryCallback(this));
	}

	@Override
	public final void onError(Throwable arg0) {
		arg0.printStackTrace();
		if (callback != null) {
			callback.onError(arg0);
		}
	}
}
