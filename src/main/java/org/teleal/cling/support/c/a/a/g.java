package org.teleal.cling.support.c.a.a;

import org.teleal.cling.support.c.a.d.d;

/**
 * Reads a Douban entry of the speaker's queue list (or the whole BrowseQueue reply for the
 * "Douban" queue) into a c.b: UserName, NickName (else Name), Source (else Name), Password,
 * Status, ChannelId, ChannelGroup and UserIcon. The first occurrence of each element counts.
 */
public final class g {
	private final String xml;

	public g(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	public org.teleal.cling.support.c.a.a.c.a a() {
		org.teleal.cling.support.c.a.a.c.b entry = new org.teleal.cling.support.c.a.a.c.b();
		String name = value(xml, "Name");
		entry.a = value(xml, "UserName");
		String nick = value(xml, "NickName");
		entry.b = nick.length() > 0 ? nick : name;
		String source = value(xml, "Source");
		entry.c = source.length() > 0 ? source : name;
		entry.e = entry.c;
		entry.j = value(xml, "Password");
		entry.m = value(xml, "Status");
		entry.n = value(xml, "ChannelId");
		entry.p = value(xml, "ChannelGroup");
		entry.v = value(xml, "UserIcon");
		return entry;
	}

	static String value(String xml, String tag) {
		String raw = d.c(xml, tag);
		return raw == null ? "" : d.b(raw.trim());
	}
}
