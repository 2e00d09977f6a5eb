package com.galsaza.media;

import com.galsaza.model.DeviceItem;

/**
 * Settings of a slave speaker sent through its master's HTTP API.
 */
public final class SlaveCommands {

	private SlaveCommands() {
	}

	public static void setVolume(DeviceItem master, DeviceItem slave, int volume) {
		SpeakerCommand.send(master.ip, "multiroom:SlaveVolume:" + slave.ip + ":" + volume, null);
	}

	/** The slave row's mode cycles 0, 1, 2: the output channel (stereo, left, right). */
	public static void setPlayMode(DeviceItem master, DeviceItem slave, int mode) {
		SpeakerCommand.send(master.ip, "multiroom:SlaveChannel:" + slave.ip + ":" + mode, null);
	}
}
