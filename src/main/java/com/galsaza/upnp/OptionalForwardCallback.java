/*
 * Passes results and errors through to the inner callback without change. A null inner callback
 * means each call does nothing, so callers may supply null safely.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class OptionalForwardCallback implements ResultCallback {
	final PlayQueueManager controller;
	final ResultCallback callback;

	OptionalForwardCallback(PlayQueueManager controller, ResultCallback callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		if (callback != null)
			callback.onSuccess(extra);
	}

	@Override
	public void onError(Throwable arg0) {
		if (callback != null)
			callback.onError(arg0);
	}
}
