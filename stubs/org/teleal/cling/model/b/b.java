// Stand-in for the UPnP library (org.teleal.cling): GENASubscription, one event subscription on
// a remote service: its SID, timeout, last event sequence and the current state variable values.
package org.teleal.cling.model.b;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;

public class b {

	private final Service service;
	private volatile String subscriptionId;
	private volatile int timeoutSeconds;
	private volatile long currentSequence = -1;
	private final Map<String, org.teleal.cling.model.f.a> currentValues = new LinkedHashMap<String, org.teleal.cling.model.f.a>();

	public b(Service service, int timeoutSeconds) {
		this.service = service;
		this.timeoutSeconds = timeoutSeconds;
	}

	public Service getService() {
		return service;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String sid) {
		this.subscriptionId = sid;
	}

	public int getTimeoutSeconds() {
		return timeoutSeconds;
	}

	public void setTimeoutSeconds(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}

	public long getCurrentSequence() {
		return currentSequence;
	}

	public void setCurrentSequence(long seq) {
		this.currentSequence = seq;
	}

	/** Text for logs: the SID and the service. */
	public String f() {
		return "(GENASubscription, SID: " + subscriptionId + ", SEQUENCE: " + currentSequence + ") " + service;
	}

	/** The current values, by state variable name. */
	public synchronized Map<String, org.teleal.cling.model.f.a> j() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, org.teleal.cling.model.f.a>(currentValues));
	}

	/** Replaces the current values with those of one event. */
	public synchronized void receive(long sequence, Map<String, org.teleal.cling.model.f.a> values) {
		this.currentSequence = sequence;
		currentValues.clear();
		currentValues.putAll(values);
	}

	@Override
	public String toString() {
		return f();
	}
}
