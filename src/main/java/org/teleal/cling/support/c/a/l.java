package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue SetQueueLoopMode(LoopMode): 0 repeat all, 1 repeat one, 2 shuffle repeat, 3 shuffle,
 * 4 in order without repeat (the speaker's LoopMode values).
 */
public class l extends org.teleal.cling.support.c.a.PlayQueueAction {

	public l(Service service, int loopMode) {
		super(service, "SetQueueLoopMode");
		input("LoopMode", Integer.valueOf(loopMode));
	}
}
