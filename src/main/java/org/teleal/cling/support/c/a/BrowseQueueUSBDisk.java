package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue BrowseQueueUSBDisk() -> QueueContext: the queue of the speaker's USB disk.
 */
public class BrowseQueueUSBDisk extends org.teleal.cling.support.c.a.PlayQueueAction {

	public BrowseQueueUSBDisk(Service service) {
		super(service, "BrowseQueueUSBDisk");
	}
}
