/*
 * Builds a SetChannel invocation on the given service for instance 0 and carries the caller's
 * channel number in an ah value. The class is still abstract, and its success handler only logs at
 * fine level.
 */
package org.teleal.cling.support.control;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;
import org.teleal.cling.model.types.ah;
import org.teleal.cling.support.model.Channel;

public abstract class SetChannelAction extends ActionCallback {
	private static Logger logger = Logger.getLogger(SetChannelAction.class.getName());

	public SetChannelAction(Service service, int desiredChannel) {
		this(new ad(0L),service, desiredChannel);
	}

	private SetChannelAction(ad instanceId, Service service, int desiredChannel) {
		super(new ActionInvocation<>(service.a("SetChannel")));
		getActionInvocation().a("InstanceID", instanceId);
		// The Channel argument is always Master's string form, whatever desiredChannel holds.
		getActionInvocation().a("Channel", Channel.Master.toString());
		// An int desiredChannel such as 3 is passed straight into the ah constructor.
		getActionInvocation().a("DesiredChannel", new ah(desiredChannel));
	}

	@Override
	public void success(ActionInvocation actionInvocation) {
		logger.fine("Executed successfully");
	}
}
