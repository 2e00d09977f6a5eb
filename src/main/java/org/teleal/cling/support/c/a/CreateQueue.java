package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue CreateQueue(QueueContext): creates (or replaces) the queue the document names.
 */
public class CreateQueue extends org.teleal.cling.support.c.a.PlayQueueAction {

	public CreateQueue(Service service, String queueContext) {
		super(service, "CreateQueue");
		input("QueueContext", queueContext);
	}
}
