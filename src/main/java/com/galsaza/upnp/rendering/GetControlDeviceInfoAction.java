/*
 * Adapts the library's GetControlDeviceInfoAction to a ResultCallback. The one-argument a override
 * forwards the Map from invocation.b() to onSuccess, and the three-argument override passes its l
 * value and message to ActionErrors.reportFailure.
 */
package com.galsaza.upnp.rendering;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

final class GetControlDeviceInfoAction extends org.teleal.cling.support.control.GetControlDeviceInfoAction {

    /**
     * May be null; the Map override then drops the result.
     */
    final ResultCallback callback;

    @Override
    final public void a(ActionInvocation invocation) {
        Map mV = invocation.b();
        if (callback != null) callback.onSuccess(mV); 
    }

    GetControlDeviceInfoAction(Service service, ResultCallback c) {
        super(service);
        this.callback = c;
    }

    @Override
    final public void a(ActionInvocation invocation, l operation, String defaultMsg) {
        ActionErrors.reportFailure(operation, defaultMsg, callback);
    }
}
