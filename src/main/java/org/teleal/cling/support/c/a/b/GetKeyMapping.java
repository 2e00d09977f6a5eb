package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue GetKeyMapping() -> QueueContext: the KeyList document of the presets (see KeyListReader).
 */
public class GetKeyMapping extends org.teleal.cling.support.c.a.PlayQueueAction {

	public GetKeyMapping(Service service) {
		super(service, "GetKeyMapping");
	}
}
