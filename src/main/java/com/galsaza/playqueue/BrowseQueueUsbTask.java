/*
 * Wraps the BrowseQueueUSBDisk action, which takes no queue URI, and relays its output Map or
 * failure to a ResultCallback without calling the inherited overrides.
 */
package com.galsaza.playqueue;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.BrowseQueueUSBDisk;

final class BrowseQueueUsbTask extends BrowseQueueUSBDisk {
	final ResultCallback callback;

	BrowseQueueUsbTask(Service service, ResultCallback callback) {
		super(service);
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
		// Failure details are not examined here; the response and default message go to
		// ActionErrors.reportFailure unchanged.
		com.galsaza.task.callback.ActionErrors.reportFailure(upnpResponse,
				defaultMsg, this.callback);
	}
}
