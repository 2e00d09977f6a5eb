// Stand-in for the UPnP library (org.teleal.cling): SSDP search.
package org.teleal.cling.controlpoint;

final class SsdpSearcher {
	SsdpSearcher(ControlPoint cp) {
	}

	void search(String target, int mx) {
	}

	void close() {
	}
}
