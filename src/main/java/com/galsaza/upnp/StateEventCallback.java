/*
 * Adapts the outcomes of a SetSongsRecord action to a StartStopListener: success calls onStart,
 * and failure calls onError with no arguments when a listener was given.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;

final class StateEventCallback extends org.teleal.cling.support.c.a.a.b.SetSongsRecord {
    StateEventCallback(PlayQueueManager session, Service service, String first, String second, StartStopListener callback) {
        super(service, first, second);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
        // The success path has no null check, so a listener is required whenever the action can
        // succeed.
        this.callback.onStart();
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l response, String message) {
        if(this.callback != null) {
            StartStopListener listener = this.callback;
            String errorMessage = message;
            Exception error = new Exception(errorMessage);
            listener.onError();
        }

    }

    final PlayQueueManager session;
    final StartStopListener callback;
}
