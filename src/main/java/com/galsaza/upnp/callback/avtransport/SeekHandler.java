/*
 * Extends Seek, passing the Service and the reltime text unchanged to Seek's constructor. The
 * success a runs the parent's a, then sends the invocation's b() map to onSuccess. The failure a
 * forwards the l value and message to ActionErrors.reportFailure. A null callback drops both.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Seek;

final class SeekHandler extends Seek {
	final ResultCallback callback;

	SeekHandler(Service service, String reltime, ResultCallback callback) {
		super(service, reltime);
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
