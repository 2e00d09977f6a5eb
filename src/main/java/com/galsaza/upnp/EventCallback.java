/*
 * Adapts the two outcomes of a UserRegister action to a DeviceListener: success passes the
 * ActionInvocation to onDevice, and failure calls onError with no arguments.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;

final class EventCallback extends org.teleal.cling.support.c.a.a.b.UserRegister {
    EventCallback(PlayQueueManager session, Service service, String first, String second, DeviceListener callback) {
        super(service, first, second);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation) {
        // This path has no null check, unlike the failure path, so the listener must be non-null
        // whenever the action succeeds.
        this.callback.onDevice(invocation);
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l response, String message) {
        if(this.callback != null) {
            DeviceListener listener = this.callback;
            String errorMessage = message;
            Exception error = new Exception(errorMessage);
            listener.onError();
        }

    }

    final PlayQueueManager session;
    final DeviceListener callback;
}
