// Stand-in for the UPnP library (org.teleal.cling): its utility MIME type "type/subtype" (org.teleal.common).
package org.teleal.common.util;

public class MimeType {

	private final String type;
	private final String subtype;

	public MimeType(String type, String subtype) {
		this.type = type == null ? "*" : type;
		this.subtype = subtype == null ? "*" : subtype;
	}

	/** Parses "type/subtype[;params]"; "*" / null gives "*\/*". */
	public static MimeType valueOf(String s) {
		if (s == null) return new MimeType("*", "*");
		String t = s.trim();
		int semi = t.indexOf(';');
		// Parameters after ';' are dropped here, whereas the library's MimeType keeps them.
		if (semi >= 0) t = t.substring(0, semi).trim();
		int slash = t.indexOf('/');
		return slash < 0 ? new MimeType(t, "*") : new MimeType(t.substring(0, slash), t.substring(slash + 1));
	}

	public String getType() {
		return type;
	}

	public String getSubtype() {
		return subtype;
	}

	@Override
	public String toString() {
		return type + "/" + subtype;
	}
}
