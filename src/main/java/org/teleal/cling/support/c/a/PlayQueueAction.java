package org.teleal.cling.support.c.a;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;

/**
 * Common part of the speaker's vendor PlayQueue actions (service urn:wiimu-com:serviceId:PlayQueue):
 * the invocation of the named action, a success that only logs and a failure that is logged.
 * Subclasses set the inputs; callers override a(ActionInvocation) and the failure hook and may
 * call these first.
 */
public abstract class PlayQueueAction extends ActionCallback {

	private static final Logger log = Logger.getLogger(PlayQueueAction.class.getName());

	protected PlayQueueAction(Service service, String actionName) {
		super(new ActionInvocation(service.a(actionName)));
	}

	protected final void input(String name, Object value) {
		getActionInvocation().setInput(name, value);
	}

	@Override
	public void a(ActionInvocation invocation) {
		log.fine(getClass().getSimpleName() + " executed: " + invocation.getOutputs());
	}

	@Override
	public void a(ActionInvocation invocation, l response, String defaultMsg) {
		log.warning(getClass().getSimpleName() + " failed: " + defaultMsg + " " + response);
	}
}
