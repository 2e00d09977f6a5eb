package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue RemoveTracksInQueue(QueueName, RangStart, RangEnd): removes the tracks RangStart to
 * RangEnd (from 1) of the named queue.
 */
public class RemoveTracksInQueue extends org.teleal.cling.support.c.a.PlayQueueAction {

	public RemoveTracksInQueue(Service service, String queueName, int rangeStart, int rangeEnd) {
		super(service, "RemoveTracksInQueue");
		input("QueueName", queueName);
		input("RangStart", Integer.valueOf(rangeStart));
		input("RangEnd", Integer.valueOf(rangeEnd));
	}
}
