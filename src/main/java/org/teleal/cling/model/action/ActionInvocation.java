/*
 * Holds one call of an Action: named input values set before the call, output values filled in
 * afterwards, and a listener of type b. Both maps are LinkedHashMaps keyed by each argument's a()
 * value, so they keep insertion order and a later value for the same key replaces the earlier one
 * in its first position.
 */
package org.teleal.cling.model.action;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.action.b;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.Service;

public final class ActionInvocation<S extends Service> {

	protected final Action<S> action;

	protected Map<String, ActionArgumentValue<S>> inputs = new LinkedHashMap();
	protected Map<String, ActionArgumentValue<S>> outputs = new LinkedHashMap();

	protected b listener = null;

	/**
	 * This form leaves action and both maps null, so methods that read them need an instance built
	 * from one of the Action constructors.
	 */
	public ActionInvocation(b listener) {
		this.action = null;
		this.inputs = null;
		this.outputs = null;
		this.listener = listener;
	}

	public ActionInvocation(Action<S> action) {
		// The null cast picks the private array overload, whose null inputs add nothing, so both
		// maps start empty.
		this(action, (ActionArgumentValue<S>[])null);
	}

	private ActionInvocation(Action<S> action, ActionArgumentValue<S>[] input) {
		if (action == null) throw new IllegalArgumentException("Action can not be null");
		this.action = action;
		setInputs(input);
		setOutputs(null);
	}


	public Action<S> getAction() {
		return action;
	}

	public b getListener() {
		return listener;
	}

	public void setListener(b listener) {
		this.listener = listener;
	}

	public ActionArgumentValue<S> getInput(ActionArgument<S> argument) {
		// Lookup is by the argument's a() key, so null comes back when no input was set.
		ActionArgumentValue<S> value = inputs.get(argument.a());
        return value;
	}

	public void setInput(String argumentName, Object value) {
		// Names unknown to the action are rejected here, before any value is stored.
		ActionArgument<S> argument = action.a(argumentName);
		if (argument == null)
			throw new IllegalArgumentException("Argument not found: " + argumentName);
		ActionArgumentValue<S> av = new ActionArgumentValue(argument, value);
		inputs.put(av.getArgument().a(), av);
	}

	/** setInput under the short name the callers use. */
	public void a(String argumentName, Object value) {
		setInput(argumentName, value);
	}

	public void setInputs(ActionArgumentValue<S>[] inputs) {
		if (inputs != null) {
			for (ActionArgumentValue<S> input : inputs) {
				this.inputs.put(input.getArgument().a(), input);
			}
		}
	}


	/**
	 * Returns an unmodifiable view of the output values.
	 */
	public Map<String, ActionArgumentValue<S>> getOutputs() {
		return Collections.unmodifiableMap(outputs);
	}

	/** getOutputs under the short name the callers use. */
	public Map<String, ActionArgumentValue<S>> b() {
		return getOutputs();
	}

	public ActionArgumentValue<S> getOutput(ActionArgument<S> argument) {
		return outputs.get(argument.a());
	}

	/**
	 * Returns the output value of the named argument, or <code>null</code>
	 * if none was set; throws if the action has no such argument.
	 */
	public ActionArgumentValue<S> getOutput(String argumentName) {
		ActionArgument<S> argument = null;
        // Linear search over action.e() comparing each argument's a() to the name with
        // case-sensitive equals.
        for (ActionArgument arg : action.e()) {
            if (arg.a().equals(argumentName)) {
                argument = arg;
                break;
            }
        }

		if (argument == null)
			throw new IllegalArgumentException("Argument not found: " + argumentName);

	    return getOutput(argument);
	}

	public void setOutputs(ActionArgumentValue<S>[] outputs) {
		// A null array is ignored, as in setInputs.
		if (outputs != null) {
			for (ActionArgumentValue<S> output : outputs) {
				this.outputs.put(output.getArgument().a(), output);
			}
		}
	}


	@Override
	public final String toString() {
		return "(" + getClass().getSimpleName() + ") " + action;
	}
}
