// Stand-in for the UPnP library (org.teleal.cling): ServiceId ("urn:<namespace>:serviceId:<id>").
// a(String) parses the text form.
package org.teleal.cling.model.types;

public class v {

	protected final String namespace;
	protected final String id;

	public v(String namespace, String id) {
		this.namespace = namespace;
		this.id = id;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getId() {
		return id;
	}

	/** valueOf: "urn:ns:serviceId:Id"; a text without that shape is kept whole as the id. */
	public static v a(String s) {
		if (s == null) return null;
		String t = s.trim();
		int p = t.indexOf(":serviceId:");
		if (t.startsWith("urn:") && p > 4) {
			return new v(t.substring(4, p), t.substring(p + ":serviceId:".length()));
		}
		return new v("", t);
	}

	@Override
	public String toString() {
		return namespace.length() == 0 ? id : "urn:" + namespace + ":serviceId:" + id;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof v)) return false;
		v other = (v) o;
		return namespace.equals(other.namespace) && id.equals(other.id);
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
