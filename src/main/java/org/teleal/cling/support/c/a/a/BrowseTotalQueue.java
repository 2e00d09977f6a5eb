package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue of the speaker's "TotalQueue" queue: the list of all queues: TotalQueue, CurrentPlayList/Name and PlayListInfo with one
 * ListN element per queue (Name, Source, ...).
 */
public abstract class BrowseTotalQueue extends org.teleal.cling.support.c.a.BrowseQueueAction {

	public BrowseTotalQueue(Service service) {
		super(service, "TotalQueue");
	}
}
