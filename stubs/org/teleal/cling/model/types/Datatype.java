// Stand-in for the UPnP library (org.teleal.cling): the datatype of a state variable, as named in
// a service description (<dataType>string</dataType>, ui4, boolean, ...).
package org.teleal.cling.model.types;

public final class Datatype {

	private final String name;

	public Datatype(String name) {
		this.name = name == null ? "string" : name;
	}

	public String getName() {
		return name;
	}

	/** Text of a value as it goes on the wire: booleans as 1/0, everything else by toString. */
	public String toWire(Object value) {
		if (value == null) return "";
		if (value instanceof Boolean) return ((Boolean) value).booleanValue() ? "1" : "0";
		return value.toString();
	}

	@Override
	public String toString() {
		return name;
	}
}
