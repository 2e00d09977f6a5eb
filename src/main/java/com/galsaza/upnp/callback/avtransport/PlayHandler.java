/*
 * Adapts Play to a ResultCallback. After the parent's a runs, the success a sends the invocation's
 * b() map to onSuccess. The failure a turns its l value and text into one exception through
 * ActionErrors.reportFailure. Both paths skip a null callback.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Play;

final class PlayHandler extends Play {
	final ResultCallback callback;

	PlayHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation actionInvocation) {
		super.a(actionInvocation);
		Map data = actionInvocation.b();
		if (this.callback != null) {
			this.callback.onSuccess(data);
			return;
		}
	}

	@Override
	public final void a(ActionInvocation actionInvocation, l l, String str) {
		ActionErrors.reportFailure(l, str, this.callback);
	}
}
