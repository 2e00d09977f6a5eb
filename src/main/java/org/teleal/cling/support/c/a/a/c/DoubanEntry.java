package org.teleal.cling.support.c.a.a.c;

/**
 * A Douban entry: the signed-in user (a user name, b nick name, j password, m sign-in status,
 * "1" when signed in, v icon url) or one of its channels (b channel name, n channel id,
 * p channel group). e is the source written into a preset made from the entry.
 */
public final class DoubanEntry extends QueueEntry {
	public String d = "";
	public String e = "";
	public String f = "";
	public String g = "";
	public String h = "";
	public String i = "";
	public String j = "";
	public String k = "";
	public String l = "";
	public String m = "";
	public String n = "";
	public String o = "";
	public String p = "";
	public String q = "";
	public String r = "";
	public String s = "";
	public String t = "";
	public String u = "";
	public String v = "";
}
