package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue AppendTracksInQueue(QueueContext): appends the tracks of a play-queue document
 * (see i) to the queue it names.
 */
public class a_2 extends org.teleal.cling.support.c.a.PlayQueueAction {

	public a_2(Service service, String queueContext) {
		super(service, "AppendTracksInQueue");
		input("QueueContext", queueContext);
	}
}
