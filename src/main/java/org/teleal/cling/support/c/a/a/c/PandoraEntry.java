package org.teleal.cling.support.c.a.a.c;

/**
 * A Pandora entry: the account the speaker holds (a user id, j email, k password, m sign-in
 * status, "1" when signed in) or a station (b name, d station id, e url).
 */
public final class PandoraEntry extends QueueEntry {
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
}
