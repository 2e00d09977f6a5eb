package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue of the speaker's "Douban" queue: the Douban account entry the speaker holds (read with DoubanEntryReader).
 */
public abstract class BrowseDoubanQueue extends org.teleal.cling.support.c.a.BrowseQueueAction {

	public BrowseDoubanQueue(Service service) {
		super(service, "Douban");
	}
}
