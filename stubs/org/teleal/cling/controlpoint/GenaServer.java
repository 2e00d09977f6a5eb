// Stand-in for the UPnP library (org.teleal.cling): the local HTTP server for GENA NOTIFY.
package org.teleal.cling.controlpoint;

final class GenaServer {
	GenaServer(ControlPoint cp) {
	}

	void close() {
	}
}
