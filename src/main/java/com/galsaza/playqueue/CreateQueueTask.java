/*
 * Wraps the CreateQueue action for a given queue URI and relays the invocation's output Map or the
 * failure response to a ResultCallback.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class CreateQueueTask extends org.teleal.cling.support.c.a.CreateQueue {
	final ResultCallback callback;

	CreateQueueTask(Service service, String queueUri, ResultCallback callback) {
		super(service, queueUri);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		// Whatever the Map from invocation.b holds is forwarded as is; no key is read or checked
		// here.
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
