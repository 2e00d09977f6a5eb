package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue AppendTracksInQueueEx(QueueContext, Index, Direction): inserts the tracks of the
 * document into the queue it names after position Index (from 1); Direction 1 inserts after it.
 */
public class AppendTracksInQueueEx extends org.teleal.cling.support.c.a.PlayQueueAction {

	public AppendTracksInQueueEx(Service service, String queueContext, int index, int direction) {
		super(service, "AppendTracksInQueueEx");
		input("QueueContext", queueContext);
		input("Index", Integer.valueOf(index));
		input("Direction", Integer.valueOf(direction));
	}
}
