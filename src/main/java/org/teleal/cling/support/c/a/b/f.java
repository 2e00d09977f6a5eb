package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue SetSpotifyPreset(Index) -> Result: makes preset key Index the speaker's Spotify preset.
 */
public class f extends org.teleal.cling.support.c.a.PlayQueueAction {

	public f(Service service, int index) {
		super(service, "SetSpotifyPreset");
		input("Index", Integer.valueOf(index));
	}
}
