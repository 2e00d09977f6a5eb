package org.teleal.cling.support.c.a.a.c;

/**
 * One entry of the speaker's queue list (BrowseQueue): a the account or id, b the name,
 * c the source it belongs to ("Douban", "Pandora", "天天动听", ...). Text is unescaped.
 */
public class QueueEntry {
	public String a = "";
	public String b = "";
	public String c = "";

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [a=" + a + ", b=" + b + ", c=" + c + "]";
	}
}
