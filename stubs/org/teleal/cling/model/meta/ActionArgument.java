// Stand-in for the UPnP library (org.teleal.cling): one argument of an action: name, direction,
// related state variable; f() is the action it belongs to.
package org.teleal.cling.model.meta;

public class ActionArgument<S extends Service> {

	private final String name;
	private final String relatedStateVariableName;
	private final boolean output;
	private Action<S> action;

	public ActionArgument(String name, String relatedStateVariableName, boolean output) {
		this.name = name;
		this.relatedStateVariableName = relatedStateVariableName;
		this.output = output;
	}

	/** The name. */
	public String a() {
		return name;
	}

	/** The name of the related state variable. */
	public String c() {
		return relatedStateVariableName;
	}

	public boolean isOutput() {
		return output;
	}

	/** The action. */
	public Action<S> f() {
		return action;
	}

	void setAction(Action<S> action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "(ActionArgument, " + (output ? "OUT" : "IN") + ") " + name;
	}
}
