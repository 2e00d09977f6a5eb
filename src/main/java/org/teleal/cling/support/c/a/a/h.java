package org.teleal.cling.support.c.a.a;

/**
 * Reads a Pandora entry of the speaker's queue list (or the whole BrowseQueue reply for the
 * "Pandora" queue) into a c.c: UserId, Name, Source (else Name), StationId, SearchUrl,
 * UserName (the account e-mail), Password and Status.
 */
public final class h {
	private final String xml;

	public h(String xml) {
		this.xml = xml == null ? "" : xml;
	}

	public org.teleal.cling.support.c.a.a.c.a a() {
		org.teleal.cling.support.c.a.a.c.c entry = new org.teleal.cling.support.c.a.a.c.c();
		String name = g.value(xml, "Name");
		entry.a = g.value(xml, "UserId");
		entry.b = name;
		String source = g.value(xml, "Source");
		entry.c = source.length() > 0 ? source : name;
		entry.d = g.value(xml, "StationId");
		entry.e = g.value(xml, "SearchUrl");
		entry.j = g.value(xml, "UserName");
		entry.k = g.value(xml, "Password");
		entry.m = g.value(xml, "Status");
		return entry;
	}
}
