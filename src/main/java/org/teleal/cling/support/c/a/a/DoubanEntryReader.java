package org.teleal.cling.support.c.a.a;

import org.teleal.cling.support.c.a.d.XmlEscaper;

/**
 * Reads a Douban entry of the speaker's queue list (or the whole BrowseQueue reply for the
 * "Douban" queue) into a c.DoubanEntry: UserName, NickName (else Name), Source (else Name), Password,
 * Status, ChannelId, ChannelGroup and UserIcon. The first occurrence of each element counts.
 */
public final class DoubanEntryReader {
	private final String xml;

	public DoubanEntryReader(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	public org.teleal.cling.support.c.a.a.c.QueueEntry a() {
		org.teleal.cling.support.c.a.a.c.DoubanEntry entry = new org.teleal.cling.support.c.a.a.c.DoubanEntry();
		String name = XmlEscaper.e(xml, "Name");
		entry.a = XmlEscaper.e(xml, "UserName");
		String nick = XmlEscaper.e(xml, "NickName");
		entry.b = nick.length() > 0 ? nick : name;
		String source = XmlEscaper.e(xml, "Source");
		entry.c = source.length() > 0 ? source : name;
		entry.e = entry.c;
		entry.j = XmlEscaper.e(xml, "Password");
		entry.m = XmlEscaper.e(xml, "Status");
		entry.n = XmlEscaper.e(xml, "ChannelId");
		entry.p = XmlEscaper.e(xml, "ChannelGroup");
		entry.v = XmlEscaper.e(xml, "UserIcon");
		return entry;
	}
}
