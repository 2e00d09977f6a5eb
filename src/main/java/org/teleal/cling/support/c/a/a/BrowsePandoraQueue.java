package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue of the speaker's "Pandora" queue: the Pandora account entry the speaker holds (read with PandoraEntryReader).
 */
public abstract class BrowsePandoraQueue extends org.teleal.cling.support.c.a.BrowseQueueAction {

	public BrowsePandoraQueue(Service service) {
		super(service, "Pandora");
	}
}
