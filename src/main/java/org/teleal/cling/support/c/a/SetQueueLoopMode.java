package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue SetQueueLoopMode(LoopMode): the speaker's play mode (0 repeat all, 1 repeat one,
 * 2 shuffle, 3 play through once).
 */
public class SetQueueLoopMode extends org.teleal.cling.support.c.a.PlayQueueAction {

	public SetQueueLoopMode(Service service, int loopMode) {
		super(service, "SetQueueLoopMode");
		input("LoopMode", Integer.valueOf(loopMode));
	}
}
