package com.galsaza.media;

import com.galsaza.model.DeviceItem;

/**
 * Plays preset key number index on a speaker. A slave (target differing from source) is
 * reached through source, its master.
 */
public final class PlayerCommands {

	private PlayerCommands() {
	}

	public static void send(DeviceItem source, DeviceItem target, int index) {
		if (source == null || target == null || source.ip.equals(target.ip)) {
			DeviceItem device = target != null ? target : source;
			SpeakerCommand.send(device.ip, "MCUKeyShortClick:" + index, null);
		} else {
			SpeakerCommand.send(source.ip, "multiroom:SlaveKeyShortClick:" + target.ip + ":" + index, null);
		}
	}
}
