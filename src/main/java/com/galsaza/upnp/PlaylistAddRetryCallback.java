/*
 * Final step after PlaylistAddCallback's query, reading all state from the parent. Success sends
 * parent.names via sendKeyList with parent.callback. Failure prints the trace and forwards the
 * error to that callback when it is non-null.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class PlaylistAddRetryCallback implements ResultCallback {
	final PlaylistAddCallback parent;

	PlaylistAddRetryCallback(PlaylistAddCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(Throwable arg0) {
		arg0.printStackTrace();
		if (parent.callback != null) {
			parent.callback.onError(arg0);
		}
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public final void onSuccess(Map extra) {
		parent.controller.sendKeyList(parent.names, parent.callback);
	}
}
