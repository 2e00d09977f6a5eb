// Stand-in for the UPnP library (org.teleal.cling): VariableValue, a value with its datatype.
// toString gives the value's text (empty for null), as callers read outputs with toString().
package org.teleal.cling.model;

import org.teleal.cling.model.types.Datatype;

public class k {

	private final Datatype datatype;
	private final Object value;

	public k(Datatype datatype, Object value) {
		this.datatype = datatype;
		this.value = value;
	}

	public Datatype getDatatype() {
		return datatype;
	}

	/** The value. */
	public Object a() {
		return value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		if (value == null) return "";
		return datatype != null ? datatype.toWire(value) : value.toString();
	}
}
