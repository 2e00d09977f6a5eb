/*
 * Both methods have empty bodies, so whatever a request reports, whether a success map or an
 * error, is dropped without logging.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class NoopCallbackHolder implements ResultCallback {
	final PlayQueueManager controller;

	NoopCallbackHolder(PlayQueueManager controller) {
		this.controller = controller;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
	}

	@Override
	public void onError(Throwable arg0) {
		
	}
}
