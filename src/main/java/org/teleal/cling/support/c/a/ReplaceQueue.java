package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue ReplaceQueue(QueueContext): replaces the tracks of the queue the document names,
 * keeping the playing position.
 */
public class ReplaceQueue extends org.teleal.cling.support.c.a.PlayQueueAction {

	public ReplaceQueue(Service service, String queueContext) {
		super(service, "ReplaceQueue");
		input("QueueContext", queueContext);
	}
}
