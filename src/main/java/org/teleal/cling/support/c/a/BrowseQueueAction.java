package org.teleal.cling.support.c.a;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue BrowseQueue(QueueName) -> QueueContext. On success the raw QueueContext text goes to
 * a(Object); an absent output gives the empty text.
 */
public abstract class BrowseQueueAction extends PlayQueueAction {

	protected BrowseQueueAction(Service service, String queueName) {
		super(service, "BrowseQueue");
		input("QueueName", queueName);
	}

	@Override
	public void a(ActionInvocation invocation) {
		super.a(invocation);
		Object context = invocation.getOutputs().get("QueueContext");
		a((Object) (context == null ? "" : context.toString()));
	}

	/** The QueueContext text of the browsed queue. */
	public abstract void a(Object result);
}
