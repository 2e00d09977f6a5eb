package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue GetQueueIndex(QueueName) -> CurrentIndex: the playing position in the queue.
 */
public class GetQueueIndex extends org.teleal.cling.support.c.a.PlayQueueAction {

	public GetQueueIndex(Service service, String queueName) {
		super(service, "GetQueueIndex");
		input("QueueName", queueName);
	}
}
