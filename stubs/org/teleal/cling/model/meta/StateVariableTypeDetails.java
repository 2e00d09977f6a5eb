// Stand-in for the UPnP library (org.teleal.cling): the type details of a state variable.
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.Datatype;

public class StateVariableTypeDetails {

	private final Datatype datatype;

	public StateVariableTypeDetails(Datatype datatype) {
		this.datatype = datatype;
	}

	/** The datatype. */
	public Datatype a() {
		return datatype;
	}
}
