/*
 * Wraps the PlayQueueWithIndex action, taking the index already wrapped in ad by
 * PlayQueueCommands.playQueueWithIndex, and relays the output Map or failure response to a
 * ResultCallback.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;

final class PlayQueueWithIndexTask extends org.teleal.cling.support.c.a.PlayQueueWithIndex {
	final ResultCallback callback;

	PlayQueueWithIndexTask(Service service, String queueUri, ad index,
			ResultCallback callback) {
		// The ad value is handed to the superclass as received; this class never reads it.
		super(service, queueUri, index);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		Map outputs = invocation.b();
		if (this.callback != null) {
			this.callback.onSuccess(outputs);
		}
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l upnpResponse,
			String defaultMsg) {
		com.galsaza.task.callback.ActionErrors.reportFailure(upnpResponse,
				defaultMsg, this.callback);
	}
}
