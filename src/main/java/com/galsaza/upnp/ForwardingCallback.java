/*
 * Passes each error and result map unchanged to the wrapped ResultCallback, which must be non-null
 * because it is called without a check.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class ForwardingCallback implements ResultCallback {

	final ResultCallback delegate;

	ForwardingCallback(ResultCallback delegate) {
		this.delegate = delegate;
	}

	public final void onError(Throwable error) {
		delegate.onError(error);
	}

	public final void onSuccess(Map pager) {
		delegate.onSuccess(pager);
	}
}
