/*
 * Wraps the BackUpQueue action and relays its outcome to a ResultCallback; unlike the append
 * tasks, neither override calls the inherited method, so only the callback sees the result.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.BackUpQueue;

final class BackUpQueueTask extends
		BackUpQueue {
	final ResultCallback callback;

	BackUpQueueTask(Service service, String queueUri, ResultCallback callback) {
		super(service, queueUri);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		Map outputs = invocation.b();
		// A null callback is allowed here: the outputs are simply dropped.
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
