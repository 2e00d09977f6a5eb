package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue AppendTracksInQueue(QueueContext): appends the tracks of a play-queue document
 * (see PlayQueueWriter) to the queue it names.
 */
public class AppendTracksInQueue extends org.teleal.cling.support.c.a.PlayQueueAction {

	public AppendTracksInQueue(Service service, String queueContext) {
		super(service, "AppendTracksInQueue");
		input("QueueContext", queueContext);
	}
}
