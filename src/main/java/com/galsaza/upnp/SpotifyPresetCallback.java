/*
 * Gates a follow-up send on the "Result" text. A non-blank value sends the stored keys through the
 * manager. A blank value reports an Exception to the callback instead, and errors are forwarded to
 * it as well.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class SpotifyPresetCallback implements ResultCallback {
	final PlayQueueManager controller;
	final List keys;
	final ResultCallback callback;

	SpotifyPresetCallback(PlayQueueManager controller, List keys,
			ResultCallback callback) {
		this.controller = controller;
		this.keys = keys;
		this.callback = callback;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		String result = extra.get("Result").toString();
		if (result != null && result.trim().length() > 0) {
			controller.sendKeyList(keys, callback);
		} else {
			callback.onError(new Exception("Set Spotify Preset Failed."));
		}
	}

	@Override
	public void onError(Throwable arg0) {
		callback.onError(arg0);
	}

}
