package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue GetKeyMapping() -> QueueContext: the KeyList document of the presets (see c).
 */
public class a extends org.teleal.cling.support.c.a.PlayQueueAction {

	public a(Service service) {
		super(service, "GetKeyMapping");
	}
}
