// Stand-in for the UPnP library (org.teleal.cling): GENA SUBSCRIBE / UNSUBSCRIBE.
package org.teleal.cling.controlpoint;

final class GenaClient {
	static void subscribe(c callback) {
	}

	static void end(c callback) {
	}
}
