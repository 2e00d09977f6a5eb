/*
 * Wraps the SetQueueLoopMode action built from an int mode and relays the output Map or failure
 * response to a ResultCallback.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class SetQueueLoopModeTask extends org.teleal.cling.support.c.a.SetQueueLoopMode {
	final ResultCallback callback;

	SetQueueLoopModeTask(Service service, int loopmode,
			ResultCallback callback) {
		// The int mode is forwarded as given; no range check happens in this class.
		super(service, loopmode);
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
