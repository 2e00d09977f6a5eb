// Stand-in for the UPnP library (org.teleal.cling): an action of a service with its input and
// output arguments, in description order.
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

public class Action<S extends Service> {

	private final String name;
	private final List<ActionArgument<S>> arguments;
	private Service service;

	public Action(String name, List<ActionArgument<S>> arguments) {
		this.name = name;
		this.arguments = new ArrayList<ActionArgument<S>>(arguments);
		for (ActionArgument<S> arg : this.arguments) arg.setAction(this);
	}

	public String getName() {
		return name;
	}

	/** The input argument of that name, or null. */
	public ActionArgument<S> a(String argumentName) {
		for (ActionArgument<S> arg : arguments) {
			if (!arg.isOutput() && arg.a().equals(argumentName)) return arg;
		}
		return null;
	}

	/** The service. */
	public Service c() {
		return service;
	}

	void setService(Service service) {
		this.service = service;
	}

	/** The input arguments. */
	public ActionArgument<S>[] d() {
		return pick(false);
	}

	/** The output arguments. */
	public ActionArgument<S>[] e() {
		return pick(true);
	}

	@SuppressWarnings("unchecked")
	private ActionArgument<S>[] pick(boolean output) {
		List<ActionArgument<S>> list = new ArrayList<ActionArgument<S>>();
		for (ActionArgument<S> arg : arguments) {
			if (arg.isOutput() == output) list.add(arg);
		}
		return list.toArray(new ActionArgument[list.size()]);
	}

	@Override
	public String toString() {
		return "(Action) " + name + ", " + service;
	}
}
