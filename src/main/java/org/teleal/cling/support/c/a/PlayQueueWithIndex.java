package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;

/**
 * PlayQueue PlayQueueWithIndex(QueueName, Index): plays the named queue from Index (from 1).
 */
public class PlayQueueWithIndex extends org.teleal.cling.support.c.a.PlayQueueAction {

	public PlayQueueWithIndex(Service service, String queueName, ad index) {
		super(service, "PlayQueueWithIndex");
		input("QueueName", queueName);
		input("Index", index);
	}
}
