/*
 * Binds the library's channel action to a ResultCallback. The one-argument a override passes the
 * Map from invocation.b() to onSuccess when a callback is set, and the three-argument override
 * sends its l value and message to ActionErrors.reportFailure.
 */
package com.galsaza.upnp.rendering;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

final class SetChannelAction extends org.teleal.cling.support.control.SetChannelAction {

    final ResultCallback callback;

    SetChannelAction(Service s, int channel, ResultCallback c) {
        super(s, channel);
        this.callback = c;
    }

    @Override
    final public void a(ActionInvocation invocation) {
        Map mV = invocation.b();
        if (callback != null) callback.onSuccess(mV);
    }

    @Override
    final public void a(ActionInvocation invocation, l operation, String defaultMsg) {
        ActionErrors.reportFailure(operation, defaultMsg, callback);
    }
}
