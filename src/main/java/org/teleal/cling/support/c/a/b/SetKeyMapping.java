package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue SetKeyMapping(QueueContext): stores the KeyList document of the presets.
 */
public class SetKeyMapping extends org.teleal.cling.support.c.a.PlayQueueAction {

	public SetKeyMapping(Service service, String keyList) {
		super(service, "SetKeyMapping");
		input("QueueContext", keyList);
	}
}
