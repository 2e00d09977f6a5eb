// Stand-in for the UPnP library (org.teleal.cling): a service of a device: type, id, the absolute
// URLs of its description, control and eventing, its actions and state variables (from its SCPD).
package org.teleal.cling.model.meta;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.types.Datatype;
import org.teleal.cling.model.types.ab;
import org.teleal.cling.model.types.v;

public class Service {

	private final ab serviceType;
	private final v serviceId;
	private final URL descriptorURL;
	private final URL controlURL;
	private final URL eventSubscriptionURL;
	private final Map<String, Action> actions = new LinkedHashMap<String, Action>();
	private final Map<String, StateVariable> stateVariables = new LinkedHashMap<String, StateVariable>();
	private Device device;

	public Service(ab serviceType, v serviceId, URL descriptorURL, URL controlURL, URL eventSubscriptionURL) {
		this.serviceType = serviceType;
		this.serviceId = serviceId;
		this.descriptorURL = descriptorURL;
		this.controlURL = controlURL;
		this.eventSubscriptionURL = eventSubscriptionURL;
	}

	public ab getServiceType() {
		return serviceType;
	}

	public v getServiceId() {
		return serviceId;
	}

	public URL getDescriptorURL() {
		return descriptorURL;
	}

	public URL getControlURL() {
		return controlURL;
	}

	public URL getEventSubscriptionURL() {
		return eventSubscriptionURL;
	}

	public synchronized void addAction(Action action) {
		action.setService(this);
		actions.put(action.getName(), action);
	}

	public synchronized void addStateVariable(StateVariable variable) {
		stateVariables.put(variable.a(), variable);
	}

	public synchronized Map<String, Action> getActions() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, Action>(actions));
	}

	/** getAction: the action of that name, or null. */
	public synchronized Action a(String name) {
		return actions.get(name);
	}

	/**
	 * getStateVariable: the variable of that name; a name the description does not declare gets a
	 * string variable, so argument values always have a datatype.
	 */
	public synchronized StateVariable b(String name) {
		StateVariable sv = stateVariables.get(name);
		return sv != null ? sv : new StateVariable(name, new Datatype("string"), false);
	}

	/** getDevice. */
	public Device h() {
		return device;
	}

	void setDevice(Device device) {
		this.device = device;
	}

	@Override
	public String toString() {
		return "(" + getClass().getSimpleName() + ") ServiceId: " + serviceId;
	}
}
