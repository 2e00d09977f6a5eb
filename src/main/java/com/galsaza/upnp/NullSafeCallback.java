/*
 * Passes onError and onSuccess unchanged to the wrapped ResultCallback and drops both when that
 * delegate is null, so code holding this object never needs its own null check.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class NullSafeCallback implements ResultCallback {
	final PlayQueueManager primary;
	final ResultCallback delegate;

	NullSafeCallback(final PlayQueueManager outerInstance, final ResultCallback cb) {
		this.primary = outerInstance;
		this.delegate = cb;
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
