/*
 * Builds a PlayQueue DeleteQueue call with the queue name as its only input; PlayQueueAction logs
 * the outcome.
 */
package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue DeleteQueue(QueueName).
 */
public class DeleteQueue extends org.teleal.cling.support.c.a.PlayQueueAction {

	public DeleteQueue(Service service, String queueName) {
		super(service, "DeleteQueue");
		input("QueueName", queueName);
	}
}
