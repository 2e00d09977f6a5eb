/*
 * Wraps the ReplaceQueue action for a queue URI and reports its result Map or failure to a
 * ResultCallback; neither override calls the inherited method.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class ReplaceQueueTask extends org.teleal.cling.support.c.a.ReplaceQueue {
	final ResultCallback callback;

	ReplaceQueueTask(Service service, String queueUri, ResultCallback callback) {
		super(service, queueUri);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		Map outputs = invocation.b();
		// onSuccess is skipped when no callback was given, leaving the result unused.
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
