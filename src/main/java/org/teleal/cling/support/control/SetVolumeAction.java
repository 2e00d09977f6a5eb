/*
 * Builds a SetVolume invocation on the given service for instance 0, wrapping the long
 * desiredVolume in an ah value. The class is still abstract, and its success handler only logs at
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

public abstract class SetVolumeAction extends ActionCallback {
	private static Logger logger = Logger.getLogger(SetVolumeAction.class.getName());

	public SetVolumeAction(Service service, long desiredVolume) {
		this(new ad(0L),service, desiredVolume);
	}

	private SetVolumeAction(ad instanceId, Service service, long desiredVolume) {
		super(new ActionInvocation<>(service.a("SetVolume")));
		getActionInvocation().a("InstanceID", instanceId);
		// This action sends Channel.Single, whereas SetChannelAction sends Master.
		getActionInvocation().a("Channel", Channel.Single.toString());
		getActionInvocation().a("DesiredVolume", new ah(desiredVolume));
	}

	@Override
	public void success(ActionInvocation actionInvocation) {
		logger.fine("Executed successfully");
	}
}
