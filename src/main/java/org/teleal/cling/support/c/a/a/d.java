package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue of the speaker's "Douban" queue: the Douban account entry the speaker holds (read with g).
 */
public abstract class d extends org.teleal.cling.support.c.a.BrowseQueueAction {

	public d(Service service) {
		super(service, "Douban");
	}
}
