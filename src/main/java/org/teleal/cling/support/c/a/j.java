package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue RemoveTracksInQueue(QueueName, StartIndex, Number): removes Number tracks from
 * StartIndex on.
 */
public class j extends org.teleal.cling.support.c.a.PlayQueueAction {

	public j(Service service, String queueName, int startIndex, int number) {
		super(service, "RemoveTracksInQueue");
		input("QueueName", queueName);
		input("StartIndex", Integer.valueOf(startIndex));
		input("Number", Integer.valueOf(number));
	}
}
