package org.teleal.cling.support.c.a.a;

import org.teleal.cling.model.meta.Service;

/**
 * BrowseQueue of the speaker's "Pandora" queue: the Pandora account entry the speaker holds (read with h).
 */
public abstract class e extends org.teleal.cling.support.c.a.BrowseQueueAction {

	public e(Service service) {
		super(service, "Pandora");
	}
}
