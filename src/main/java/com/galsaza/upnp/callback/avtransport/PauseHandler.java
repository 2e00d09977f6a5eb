/*
 * Extends Pause so results reach a ResultCallback. The one-argument a runs the parent's a and then
 * passes the invocation's b() map to onSuccess. The three-argument a hands the l value and details
 * to ActionErrors.reportFailure. A null callback receives neither.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Pause;

final class PauseHandler extends Pause {
	final ResultCallback callback;

	PauseHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation invocation) {
		super.a(invocation);
		Map pauseInfo = invocation.b();
		if (callback != null) {
			callback.onSuccess(pauseInfo);
		}
	}

	@Override
	public final void a(ActionInvocation invocation, l err, String details) {
		ActionErrors.reportFailure(err, details, callback);
	}
}
