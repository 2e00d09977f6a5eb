// Stand-in for the UPnP library (org.teleal.cling): DIDL upnp:writeStatus values.
package org.teleal.cling.support.model;

public enum WriteStatus {
	WRITABLE, PROTECTED, NOT_WRITABLE, UNKNOWN, MIXED
}
