package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue CreateQueue(QueueContext): creates (or replaces) the queue the document names.
 */
public class e extends org.teleal.cling.support.c.a.PlayQueueAction {

	public e(Service service, String queueContext) {
		super(service, "CreateQueue");
		input("QueueContext", queueContext);
	}
}
