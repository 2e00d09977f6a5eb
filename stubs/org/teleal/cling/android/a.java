// Stand-in for the UPnP library (org.teleal.cling): the easylink event bus, one Observable for
// the process. a(Map) publishes a "device linked" event (c of type d.a) to every observer.
package org.teleal.cling.android;

import java.util.Map;
import java.util.Observable;

public class a extends Observable {

	private static final a INSTANCE = new a();

	/** The bus. */
	public static a a() {
		return INSTANCE;
	}

	/** Publishes the map of a linked device (keys "UUID", "IP") as an event of type d.a. */
	public void a(Map map) {
		c event = new c(d.a, map);
		setChanged();
		notifyObservers(event);
	}
}
