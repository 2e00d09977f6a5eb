package org.teleal.cling.support.c.a.b;

/**
 * One preset key of the speaker's "KeyMappingQueue". The text fields hold XML-escaped text, as
 * they travel in the KeyList document: a name, b url, c picture url, d track metadata,
 * e source. f tells whether the key carries a url and metadata of its own.
 */
public final class PresetKey {
	public String a = "";
	public String b = "";
	public String c = "";
	public String d = "";
	public String e = "";
	public boolean f = false;

	public PresetKey() {
	}

	@Override
	public String toString() {
		return "KeyItem [Name=" + a + ", Url=" + b + ", PicUrl=" + c + ", Source=" + e + ", hasUrl=" + f + "]";
	}
}
