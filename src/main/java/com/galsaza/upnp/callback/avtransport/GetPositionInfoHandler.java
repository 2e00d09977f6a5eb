/*
 * Extends GetPositionInfo and forwards its outcomes to a ResultCallback, which may be null, in
 * which case nothing is reported.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetPositionInfo;

final class GetPositionInfoHandler extends GetPositionInfo {
	final ResultCallback callback;

	GetPositionInfoHandler(Service service, ResultCallback callback) {
		super(service);
		this.callback = callback;
	}

	@Override
	public final void a(ActionInvocation invocation) {
		// The parent's a runs before the map is read, so the callback is called only after the
		// parent's handling of the invocation is done.
		super.a(invocation);
		Map data = invocation.b();
		if (callback != null) {
			callback.onSuccess(data);
		}
	}

	@Override
	public final void a(ActionInvocation invocation, l exception, String errorMsg) {
		// ActionErrors turns the l value and message into one IllegalStateException for onError.
		ActionErrors.reportFailure(exception, errorMsg, callback);
	}
}
