package org.teleal.cling.support.c.a.a;

/**
 * Reads a TTPod entry of the speaker's queue list into a plain c.a: a the SearchUrl, b the
 * Name, c the Source.
 */
public final class j {
	private final String xml;

	public j(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	public org.teleal.cling.support.c.a.a.c.a a() {
		org.teleal.cling.support.c.a.a.c.a entry = new org.teleal.cling.support.c.a.a.c.a();
		entry.a = g.value(xml, "SearchUrl");
		entry.b = g.value(xml, "Name");
		entry.c = g.value(xml, "Source");
		return entry;
	}
}
