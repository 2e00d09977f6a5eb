// Stand-in for the UPnP library (org.teleal.cling): UDAServiceType, a service type in the
// "schemas-upnp-org" namespace (urn:schemas-upnp-org:service:ContentDirectory:1).
package org.teleal.cling.model.types;

public class ab {

	public static final String NAMESPACE = "schemas-upnp-org";

	private final String namespace;
	private final String type;
	private final int version;

	public ab(String type) {
		this(NAMESPACE, type, 1);
	}

	public ab(String type, int version) {
		this(NAMESPACE, type, version);
	}

	public ab(String namespace, String type, int version) {
		this.namespace = namespace;
		this.type = type;
		this.version = version;
	}

	/** Parses "urn:ns:service:Type:1"; null when the text has another shape. */
	public static ab valueOf(String s) {
		if (s == null) return null;
		String[] parts = s.trim().split(":");
		if (parts.length == 5 && parts[0].equals("urn") && parts[2].equals("service")) {
			int ver = 1;
			try {
				ver = Integer.parseInt(parts[4]);
			} catch (NumberFormatException e) {
				// keeps version 1
			}
			return new ab(parts[1], parts[3], ver);
		}
		return null;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getType() {
		return type;
	}

	public int getVersion() {
		return version;
	}

	/** A service of the same namespace and type with this version or a later one serves it. */
	public boolean implementsVersion(ab other) {
		return other != null && namespace.equals(other.namespace) && type.equals(other.type)
				&& other.version >= version;
	}

	@Override
	public String toString() {
		return "urn:" + namespace + ":service:" + type + ":" + version;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ab && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
