/*
 * Chains a step onto an earlier request. On success it ignores the result map and has the manager
 * send the stored keys with the stored callback. On failure it prints the trace and forwards the
 * error to that callback if it is non-null.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class FailureForwardCallback implements ResultCallback {
	final PlayQueueManager controller;
	final List keys;
	final ResultCallback callback;

	FailureForwardCallback(PlayQueueManager controller,
			List keys, ResultCallback callback) {
		this.controller = controller;
		this.keys = keys;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		controller.sendKeyList(keys, callback);
	}

	@Override
	public void onError(Throwable arg0) {
		arg0.printStackTrace();
		if (callback != null) {
			callback.onError(arg0);
		}
	}
}
