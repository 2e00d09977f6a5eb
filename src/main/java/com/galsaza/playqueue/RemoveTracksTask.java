/*
 * Wraps the RemoveTracksInQueue action for a queue URI and two ints, and relays its output Map to
 * onSuccess or its failure to ActionErrors.reportFailure.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class RemoveTracksTask extends
		org.teleal.cling.support.c.a.RemoveTracksInQueue {
	final ResultCallback callback;

	RemoveTracksTask(Service service, String queueURi, int first,
			int second, ResultCallback callback) {
		// first and second reach the superclass in the order given, with no check or reordering in
		// this class.
		super(service, queueURi, first, second);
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
