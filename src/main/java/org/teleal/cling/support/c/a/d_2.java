package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue BrowseQueueUSBDisk() -> QueueContext: the queue of the speaker's USB disk.
 */
public class d_2 extends org.teleal.cling.support.c.a.PlayQueueAction {

	public d_2(Service service) {
		super(service, "BrowseQueueUSBDisk");
	}
}
