// Stand-in for the UPnP library (org.teleal.cling): an easylink bus event: its type (see d) and
// its values.
package org.teleal.cling.android;

import java.util.Map;

public class c {

	private final int type;
	private final Map map;

	public c(int type, Map map) {
		this.type = type;
		this.map = map;
	}

	/** The type. */
	public int a() {
		return type;
	}

	/** The values. */
	public Map b() {
		return map;
	}
}
