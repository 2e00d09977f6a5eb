/*
 * Routes GetTransportInfo outcomes to a ResultCallback. Success first runs the parent's a, then
 * hands the invocation's b() map to onSuccess. Failure passes the l value and message to
 * ActionErrors.reportFailure, which builds the exception for onError. Either path does nothing
 * visible when callback is null.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetTransportInfo;

final class GetTransportInfoHandler extends GetTransportInfo {
	final ResultCallback callback;

	GetTransportInfoHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation invocation) {
		super.a(invocation);
		Map transportInfoMap = invocation.b();
		if (callback != null) {
			callback.onSuccess(transportInfoMap);
		}
	}

	@Override
	public final void a(ActionInvocation invocation, l exception, String errorMsg) {
		ActionErrors.reportFailure(exception, errorMsg, callback);
	}
}
