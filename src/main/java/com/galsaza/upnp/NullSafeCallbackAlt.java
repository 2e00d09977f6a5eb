/*
 * Relays each error or success map to the delegate ResultCallback given at construction; with a
 * null delegate both calls return without effect, so callers can invoke it without checking first.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class NullSafeCallbackAlt implements ResultCallback {
	final PlayQueueManager primary;
	final ResultCallback delegate;

	NullSafeCallbackAlt(final PlayQueueManager primaryRef, final ResultCallback delegateRef) {
		this.primary = primaryRef;
		this.delegate = delegateRef;
	}

	@Override
	public final void onError(final Throwable reason) {
		if (this.delegate != null) {
			this.delegate.onError(reason);
		}
	}

	@Override
	public final void onSuccess(final Map data) {
		if (this.delegate != null) {
			this.delegate.onSuccess(data);
		}
	}
}
