package org.teleal.cling.support.c.a.a;

import org.teleal.cling.support.c.a.d.XmlEscaper;

/**
 * Reads a Pandora entry of the speaker's queue list (or the whole BrowseQueue reply for the
 * "Pandora" queue) into a c.PandoraEntry: UserId, Name, Source (else Name), StationId, SearchUrl,
 * UserName (the account e-mail), Password and Status.
 */
public final class PandoraEntryReader {
	private final String xml;

	public PandoraEntryReader(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	public org.teleal.cling.support.c.a.a.c.QueueEntry a() {
		org.teleal.cling.support.c.a.a.c.PandoraEntry entry = new org.teleal.cling.support.c.a.a.c.PandoraEntry();
		String name = XmlEscaper.e(xml, "Name");
		entry.a = XmlEscaper.e(xml, "UserId");
		entry.b = name;
		String source = XmlEscaper.e(xml, "Source");
		entry.c = source.length() > 0 ? source : name;
		entry.d = XmlEscaper.e(xml, "StationId");
		entry.e = XmlEscaper.e(xml, "SearchUrl");
		entry.j = XmlEscaper.e(xml, "UserName");
		entry.k = XmlEscaper.e(xml, "Password");
		entry.m = XmlEscaper.e(xml, "Status");
		return entry;
	}
}
