// Stand-in for the UPnP library (org.teleal.cling): the easylink bus event types.
package org.teleal.cling.android;

public final class d {

	/** A device finished easylink setup and answered; the map holds "UUID" and "IP". */
	public static final int a = 1;

	private d() {
	}
}
