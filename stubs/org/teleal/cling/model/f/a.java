// Stand-in for the UPnP library (org.teleal.cling): StateVariableValue, the value of one evented
// state variable from a GENA NOTIFY. a() returns the value; toString gives its text.
package org.teleal.cling.model.f;

import org.teleal.cling.model.k;
import org.teleal.cling.model.types.Datatype;

public class a extends k {

	private final String name;

	public a(String name, Datatype datatype, Object value) {
		super(datatype, value);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
