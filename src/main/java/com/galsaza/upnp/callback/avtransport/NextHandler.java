/*
 * Connects Next to a ResultCallback. A successful a hands the invocation's b() map to onSuccess
 * after the parent's a has run. The failure a passes its l value and text to
 * ActionErrors.reportFailure.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Next;

final class NextHandler extends Next {
	final ResultCallback callback;

	NextHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation actionInvocation) {
		super.a(actionInvocation);
		Map data = actionInvocation.b();
		// Without a callback, the map is read but dropped.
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
