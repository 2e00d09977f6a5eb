package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue BackUpQueue(QueueContext): stores a play-queue document on the speaker under its
 * ListName without playing it (presets).
 */
public class BackUpQueue extends org.teleal.cling.support.c.a.PlayQueueAction {

	public BackUpQueue(Service service, String queueContext) {
		super(service, "BackUpQueue");
		input("QueueContext", queueContext);
	}
}
