/*
 * Binds an ActionArgument to its value; the constructor hands enum constants to the superclass k
 * as their toString() text and any other value, null included, unchanged.
 */
package org.teleal.cling.model.action;

import org.teleal.cling.model.k;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.Service;

public final class ActionArgumentValue<S extends Service> extends k {

	private final ActionArgument<S> argument;

	public ActionArgumentValue(ActionArgument<S> argument, Object value) {
		super(
				argument.f().c().b(argument.c()).b().a(),
				(value != null && value.getClass().isEnum()) ? value.toString() : value
		);
		this.argument = argument;
	}

	public ActionArgument<S> getArgument() {
		return argument;
	}

}
