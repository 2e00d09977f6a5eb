// Stand-in for the UPnP library (org.teleal.cling): SOAP action calls (POST to the control URL).
package org.teleal.cling.controlpoint;

final class SoapClient {
	static void execute(ActionCallback callback) {
	}
}
