/*
 * Prepares a GetControlDeviceInfo invocation on the given service with InstanceID fixed to
 * instance 0. The class stays abstract, so subclasses complete the callback.
 */
package org.teleal.cling.support.control;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;

public abstract class GetControlDeviceInfoAction extends ActionCallback {
	private static Logger logger = Logger.getLogger(GetControlDeviceInfoAction.class.getName());

	/**
	 * Callers cannot pick the instance; the public constructor always passes an ad built from 0.
	 */
	public GetControlDeviceInfoAction(Service service) {
		this(new ad(0L), service);
	}

	private GetControlDeviceInfoAction(ad instanceId, Service service) {
		super(new ActionInvocation<>(service.a("GetControlDeviceInfo")));
		getActionInvocation().a("InstanceID", instanceId);
	}
}
