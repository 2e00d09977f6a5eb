/*
 * Wraps the SetKeyMapping action with a single string argument and relays the outcome to a
 * ResultCallback through its two overrides.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class SetKeyMappingTask extends
		org.teleal.cling.support.c.a.b.SetKeyMapping {
	final ResultCallback callback;

	SetKeyMappingTask(Service service, String spotifyKeyMapping,
			ResultCallback callback) {
		// The string goes to the superclass untouched; this class keeps only the callback.
		super(service, spotifyKeyMapping);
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
