// Stand-in for the UPnP library (org.teleal.cling): SubscriptionCallback, a GENA subscription to
// one service. ControlPoint.a(c) subscribes; then c(b) established, b(b) each event received,
// a(b) events missed (a gap in the sequence), d(b) ended, a() failed.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

public abstract class c {

	protected final Service service;
	protected final int requestedDurationSeconds;
	private volatile b subscription;
	volatile GenaClient.Active active;
	protected ControlPoint controlPoint;

	protected c(Service service) {
		this(service, 1800);
	}

	protected c(Service service, int requestedDurationSeconds) {
		this.service = service;
		this.requestedDurationSeconds = requestedDurationSeconds;
	}

	public Service getService() {
		return service;
	}

	public b getSubscription() {
		return subscription;
	}

	void setSubscription(b subscription) {
		this.subscription = subscription;
	}

	public ControlPoint getControlPoint() {
		return controlPoint;
	}

	void setControlPoint(ControlPoint controlPoint) {
		this.controlPoint = controlPoint;
	}

	/** Ends the subscription (UNSUBSCRIBE); d(b) is called. */
	public void end() {
		GenaClient.end(this);
	}

	/** Failed: the subscription could not be made or renewed. */
	protected abstract void a();

	/** Events were missed. */
	protected abstract void a(b subscription);

	/** An event was received; the values are in subscription.j(). */
	protected abstract void b(b subscription);

	/** Established. */
	protected abstract void c(b subscription);

	/** Ended. */
	protected abstract void d(b subscription);

	final void fireFailed() {
		a();
	}

	final void fireMissed(b s) {
		a(s);
	}

	final void fireReceived(b s) {
		b(s);
	}

	final void fireEstablished(b s) {
		c(s);
	}

	final void fireEnded(b s) {
		d(s);
	}

	@Override
	public String toString() {
		return "(SubscriptionCallback) " + service;
	}
}
