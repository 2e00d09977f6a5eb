// Stand-in for the UPnP library (org.teleal.cling): UpnpResponse, the status of a failed call
// (HTTP status and message; 0 when the request got no HTTP answer).
package org.teleal.cling.model.c;

public class l {

	private final int statusCode;
	private final String statusMessage;

	public l(int statusCode, String statusMessage) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public boolean isFailed() {
		return statusCode < 200 || statusCode >= 300;
	}

	@Override
	public String toString() {
		return "(UpnpResponse) " + statusCode + " " + statusMessage;
	}
}
