// Stand-in for the UPnP library (org.teleal.cling): a device's unique name ("uuid:...").
package org.teleal.cling.model.types;

public final class UDN {

	private final String identifier;

	/** Takes the text with or without the "uuid:" prefix. */
	public UDN(String s) {
		String t = s == null ? "" : s.trim();
		this.identifier = t.startsWith("uuid:") ? t.substring(5) : t;
	}

	public String getIdentifierString() {
		return identifier;
	}

	@Override
	public String toString() {
		return "uuid:" + identifier;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UDN && ((UDN) o).identifier.equals(identifier);
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}
}
