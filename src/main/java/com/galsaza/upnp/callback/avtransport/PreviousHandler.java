/*
 * Extends Previous and forwards its outcomes. Success runs the parent's a, then gives the
 * invocation's b() map to onSuccess. Failure hands the l value and message to
 * ActionErrors.reportFailure. With a null callback nothing is reported on either path.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Previous;

final class PreviousHandler extends Previous {
	final ResultCallback callback;

	PreviousHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation actionInvocation) {
		super.a(actionInvocation);
		Map data = actionInvocation.b();
		if (callback != null) {
			callback.onSuccess(data);
		}
	}

	@Override
	public final void a(ActionInvocation actionInvocation, l l, String str) {
		ActionErrors.reportFailure(l, str, callback);
	}
}
