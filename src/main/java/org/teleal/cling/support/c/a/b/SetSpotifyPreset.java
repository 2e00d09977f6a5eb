package org.teleal.cling.support.c.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue SetSpotifyPreset(KeyIndex) -> Result: makes preset key KeyIndex (1 to 10) the speaker's Spotify preset.
 */
public class SetSpotifyPreset extends org.teleal.cling.support.c.a.PlayQueueAction {

	public SetSpotifyPreset(Service service, int index) {
		super(service, "SetSpotifyPreset");
		input("KeyIndex", Integer.valueOf(index));
	}
}
