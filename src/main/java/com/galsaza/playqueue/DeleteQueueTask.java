/*
 * Wraps the DeleteQueue action for one queue URI; its two overrides turn the outcome into
 * onSuccess with the output Map or a reportFailure call.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class DeleteQueueTask extends org.teleal.cling.support.c.a.DeleteQueue {
	final ResultCallback callback;

	/**
	 * The callback is fixed at construction and final, so one task instance reports to one caller.
	 */
	DeleteQueueTask(Service service, String queueUri, ResultCallback callback) {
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
		com.galsaza.task.callback.ActionErrors.reportFailure(upnpResponse,
				defaultMsg, this.callback);
	}
}
