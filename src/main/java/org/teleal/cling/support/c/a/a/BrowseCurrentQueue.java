package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue of the speaker's "CurrentQueue" queue: the play-queue document of what is playing (read with a.a.PlayQueueReader).
 */
public abstract class BrowseCurrentQueue extends org.teleal.cling.support.c.a.BrowseQueueAction {

	public BrowseCurrentQueue(Service service) {
		super(service, "CurrentQueue");
	}
}
