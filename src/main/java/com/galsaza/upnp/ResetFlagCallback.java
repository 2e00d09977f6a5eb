/*
 * Completes the queue replacement: a success clears WAApplication.instance.networkConnected, so
 * later refreshes skip the replacement while the flag stays false; an error is ignored.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class ResetFlagCallback implements ResultCallback {
	final QueueReplaceCallback parent;

	ResetFlagCallback(QueueReplaceCallback queueReplaceCallback) {
		parent = queueReplaceCallback;
	}

	public final void onError(Throwable error) {
	}

	public final void onSuccess(Map map) {
		WAApplication.instance.networkConnected = false;
	}
}
