/*
 * Wraps the AppendTracksInQueueEx action so its outcome reaches a ResultCallback; both overrides
 * run the inherited method first, then notify, and PlayQueueCommands.appendTracksInQueueEx builds
 * and submits it.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.AppendTracksInQueueEx;

final class AppendTracksExTask extends
		AppendTracksInQueueEx {
	final ResultCallback callback;

	AppendTracksExTask(Service service, String queueUri, int index,
			int trackCount, ResultCallback callback) {
		super(service, queueUri, index, trackCount);
		this.callback = callback;
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
		// The inherited method runs first, so if it throws, onSuccess is never reached.
		super.a(invocation);
		Map outputs = invocation.b();
		if (this.callback != null) {
			this.callback.onSuccess(outputs);
		}
	}

	@Override
	public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l upnpResponse,
			String defaultMsg) {
		// Inherited handling runs first; the response and default message then go to reportFailure
		// along with the callback.
		super.a(invocation, upnpResponse, defaultMsg);
		com.galsaza.task.callback.ActionErrors.reportFailure(upnpResponse,
				defaultMsg, this.callback);
	}
}
