/*
 * Relays a request's outcome to a ResultCallback given at construction, so callers may pass none;
 * it also keeps the session it was created for.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

/**
 * Passes both outcomes unchanged to the delegate. With a null delegate, they are dropped.
 */
final class ReplaceQueueForwardingCallback implements ResultCallback {
    ReplaceQueueForwardingCallback(PlayQueueManager session, ResultCallback delegate) {
        this.session = session;
        this.delegate = delegate;
    }

    @Override
    public final void onError(Throwable error) {
        if(this.delegate != null) {
            this.delegate.onError(error);
        }

    }

    @Override
    public final void onSuccess(Map result) {
        if(this.delegate != null) {
            this.delegate.onSuccess(result);
        }

    }

    /**
     * Set once in the constructor; neither callback method reads it.
     */
    final PlayQueueManager session;
    final ResultCallback delegate;
}
