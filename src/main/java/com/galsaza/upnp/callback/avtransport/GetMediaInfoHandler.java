/*
 * Ties GetMediaInfo to a ResultCallback. Its one-argument a calls the parent's a first and then
 * sends the invocation's b() map to onSuccess. Its three-argument a turns the l value and details
 * text into an exception via ActionErrors.reportFailure. A null callback silences both.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;

final class GetMediaInfoHandler extends GetMediaInfo {
	final ResultCallback callback;

	GetMediaInfoHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation invocation) {
		super.a(invocation);
		Map infoMap = invocation.b();
		if (callback != null) {
			callback.onSuccess(infoMap);
		}
	}

	@Override
	public final void a(ActionInvocation invocation, l err, String details) {
		ActionErrors.reportFailure(err, details, this.callback);
	}
}
