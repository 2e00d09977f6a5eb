package org.teleal.cling.support.c.a.a;

import org.teleal.cling.support.c.a.d.XmlEscaper;

/**
 * Reads a TTPod entry of the speaker's queue list into a plain c.QueueEntry: a the SearchUrl, b the
 * Name, c the Source.
 */
public final class TtpodEntryReader {
	private final String xml;

	public TtpodEntryReader(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	public org.teleal.cling.support.c.a.a.c.QueueEntry a() {
		org.teleal.cling.support.c.a.a.c.QueueEntry entry = new org.teleal.cling.support.c.a.a.c.QueueEntry();
		entry.a = XmlEscaper.e(xml, "SearchUrl");
		entry.b = XmlEscaper.e(xml, "Name");
		entry.c = XmlEscaper.e(xml, "Source");
		return entry;
	}
}
