/*
 * Extends GetInfoEx so its outcomes reach a ResultCallback. The one-argument a runs the parent's
 * a, then gives the invocation's b() map to onSuccess. The three-argument a forwards its l value
 * and message to ActionErrors.reportFailure. A null callback drops both outcomes.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;

final class GetInfoHandler extends GetInfoEx {
	final ResultCallback callback;

	GetInfoHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation invocation) {
		super.a(invocation);
		Map localMap = invocation.b();
		if (callback != null) {
			callback.onSuccess(localMap);
		}
	}

	@Override
	public final void a(ActionInvocation invocation, l exception, String errorMsg) {
		ActionErrors.reportFailure(exception, errorMsg, callback);
	}
}
