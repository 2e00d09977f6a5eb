/*
 * Wraps the preset action with an int record argument and relays its output Map or failure
 * response to a ResultCallback.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

final class SetSpotifyPresetTask extends
		org.teleal.cling.support.c.a.b.SetSpotifyPreset {
	final ResultCallback callback;

	SetSpotifyPresetTask(Service service, int record,
			ResultCallback callback) {
		// The record value is forwarded unchanged; the task keeps only the callback, and a null
		// callback silences the success case.
		super(service, record);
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
