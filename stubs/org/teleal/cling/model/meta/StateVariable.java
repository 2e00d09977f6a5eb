// Stand-in for the UPnP library (org.teleal.cling): a state variable of a service (name,
// datatype, whether it is evented), read from the service description.
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.Datatype;

public class StateVariable {

	private final String name;
	private final StateVariableTypeDetails typeDetails;
	private final boolean sendEvents;

	public StateVariable(String name, Datatype datatype, boolean sendEvents) {
		this.name = name;
		this.typeDetails = new StateVariableTypeDetails(datatype);
		this.sendEvents = sendEvents;
	}

	/** The name. */
	public String a() {
		return name;
	}

	/** The type details. */
	public StateVariableTypeDetails b() {
		return typeDetails;
	}

	public boolean isSendEvents() {
		return sendEvents;
	}
}
