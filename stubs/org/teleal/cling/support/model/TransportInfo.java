// Stand-in for the UPnP library (org.teleal.cling): the outputs of GetTransportInfo
// (CurrentTransportState, CurrentTransportStatus, CurrentSpeed), read from the output map.
package org.teleal.cling.support.model;

import java.util.Map;

public class TransportInfo {

	private final TransportState currentTransportState;
	/**
	 * The status is kept as plain text here, whereas Cling's TransportInfo gives a TransportStatus
	 * enum value.
	 */
	private final String currentTransportStatus;
	private final String currentSpeed;

	public TransportInfo(Map outputs) {
		this.currentTransportState = TransportState.valueOrCustomOf(text(outputs, "CurrentTransportState"));
		this.currentTransportStatus = text(outputs, "CurrentTransportStatus");
		this.currentSpeed = text(outputs, "CurrentSpeed");
	}

	static String text(Map outputs, String key) {
		Object v = outputs == null ? null : outputs.get(key);
		return v == null ? null : v.toString();
	}

	public TransportState getCurrentTransportState() {
		return currentTransportState;
	}

	public String getCurrentTransportStatus() {
		return currentTransportStatus;
	}

	public String getCurrentSpeed() {
		return currentSpeed;
	}
}
