/*
 * Links a finished request to a key-list send. A success result is discarded and the manager sends
 * the kept keys with the kept callback. An error is printed and then forwarded, but only when the
 * callback exists.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class ForwardCallback implements ResultCallback {
	final PlayQueueManager controller;
	final List keys;
	final ResultCallback callback;

	ForwardCallback(PlayQueueManager controller, List keys, ResultCallback callback) {
		this.controller = controller;
		this.keys = keys;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public final void onSuccess(Map extra) {
		controller.sendKeyList(keys, callback);
	}

	@Override
	public final void onError(Throwable arg0) {
		arg0.printStackTrace();
		if (callback != null) {
			callback.onError(arg0);
		}
	}
}
