/*
 * Wraps the GetQueueIndex action for a queue URI; the queried value is not parsed here but
 * delivered inside the output Map to onSuccess.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class GetQueueIndexTask extends org.teleal.cling.support.c.a.GetQueueIndex {
	final ResultCallback callback;

	GetQueueIndexTask(Service service, String queueUri, ResultCallback callback) {
		super(service, queueUri);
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
		// On failure this class passes nothing to the callback itself; what it receives comes from
		// reportFailure.
		com.galsaza.task.callback.ActionErrors.reportFailure(upnpResponse,
				defaultMsg, this.callback);
	}
}
