/*
 * Receives either a completed ActionInvocation through onDevice or a detail-free onError.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.action.ActionInvocation;

public abstract interface DeviceListener {
    public abstract void onDevice(ActionInvocation invocation);
    public abstract void onError();
}
