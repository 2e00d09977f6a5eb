/*
 * Wraps the AppendTracksInQueue action for one queue URI and relays its outcome to a
 * ResultCallback; both overrides run the inherited method first, then notify.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.AppendTracksInQueue;

final class AppendTracksTask extends AppendTracksInQueue {
	final ResultCallback callback;

	AppendTracksTask(Service service, String queueUri, ResultCallback callback) {
		super(service, queueUri);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		super.a(invocation);
		// The Map is read only after super.a returns; with a null callback the success case does
		// nothing further.
		Map outputs = invocation.b();
		if (this.callback != null) {
			this.callback.onSuccess(outputs);
		}
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l upnpResponse,
			String defaultMsg) {
		super.a(invocation, upnpResponse, defaultMsg);
		com.galsaza.task.callback.ActionErrors.reportFailure(upnpResponse,
				defaultMsg, this.callback);
	}
}
