/*
 * Wraps the GetKeyMapping action, built from the service alone, and hands the output Map to
 * onSuccess or the failure response to ActionErrors.reportFailure.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class GetKeyMappingTask extends org.teleal.cling.support.c.a.b.GetKeyMapping {
	final ResultCallback callback;

	GetKeyMappingTask(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		// The returned values arrive only inside this Map; the task stores none of them, so the
		// callback is their sole consumer.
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
