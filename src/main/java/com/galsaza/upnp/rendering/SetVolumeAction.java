/*
 * Connects the library's volume action to a ResultCallback. The one-argument a override forwards
 * the Map from invocation.b() to onSuccess if a callback exists, and the three-argument override
 * delegates to ActionErrors.reportFailure.
 */
package com.galsaza.upnp.rendering;

import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

/**
 * 音量调节
 */ 
final class SetVolumeAction extends org.teleal.cling.support.control.SetVolumeAction {

    final ResultCallback callback;

    /**
     * The volume is passed to the superclass unchanged; no range check happens here.
     */
    SetVolumeAction(Service s, long volume, ResultCallback c) {
        super(s, volume);
        this.callback = c;
    }

    @Override
    final public void a(ActionInvocation invocation){
        Map mV = invocation.b();
        if (callback != null) callback.onSuccess(mV);  
    }

    @Override
    final public void a(ActionInvocation invocation, l operation, String defaultMsg) {
        ActionErrors.reportFailure(operation, defaultMsg, callback);
    }
}
