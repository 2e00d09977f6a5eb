// Stand-in for the UPnP library (org.teleal.cling): AVTransport TransportState values;
// getValue() is the wire text.
package org.teleal.cling.support.model;

public enum TransportState {
	STOPPED("STOPPED"), PLAYING("PLAYING"), TRANSITIONING("TRANSITIONING"), PAUSED_PLAYBACK("PAUSED_PLAYBACK"),
	PAUSED_RECORDING("PAUSED_RECORDING"), RECORDING("RECORDING"), NO_MEDIA_PRESENT("NO_MEDIA_PRESENT"),
	CUSTOM("CUSTOM");

	private String value;

	TransportState(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The state of that wire text; an unknown text gives CUSTOM. */
	public static TransportState valueOrCustomOf(String s) {
		if (s != null) {
			for (TransportState st : values()) {
				if (st != CUSTOM && st.value.equalsIgnoreCase(s.trim())) return st;
			}
		}
		return CUSTOM;
	}
}
