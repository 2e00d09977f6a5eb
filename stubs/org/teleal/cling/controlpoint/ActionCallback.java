// Stand-in for the UPnP library (org.teleal.cling): ActionCallback, one action call with its
// invocation. ControlPoint.a(ActionCallback) sends it; on success a(ActionInvocation) is called
// (by default it calls success(ActionInvocation)), on failure a(ActionInvocation, UpnpResponse,
// String), both on a background thread.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;

public abstract class ActionCallback implements Runnable {

	protected final ActionInvocation actionInvocation;
	protected ControlPoint controlPoint;

	protected ActionCallback(ActionInvocation actionInvocation) {
		this.actionInvocation = actionInvocation;
	}

	protected ActionCallback(ActionInvocation actionInvocation, ControlPoint controlPoint) {
		this.actionInvocation = actionInvocation;
		this.controlPoint = controlPoint;
	}

	public ActionInvocation getActionInvocation() {
		return actionInvocation;
	}

	public ControlPoint getControlPoint() {
		return controlPoint;
	}

	public void setControlPoint(ControlPoint controlPoint) {
		this.controlPoint = controlPoint;
	}

	/** Success: the outputs are in the invocation. Calls success(ActionInvocation). */
	public void a(ActionInvocation invocation) {
		success(invocation);
	}

	/** Success under its readable name; does nothing here. */
	public void success(ActionInvocation invocation) {
	}

	/** Failure: the HTTP status (null when there was no answer) and a message. */
	public abstract void a(ActionInvocation invocation, l response, String defaultMsg);

	/** Sends the action and calls the success or failure hook on this thread. */
	@Override
	public void run() {
		try {
			SoapClient.execute(this);
		} catch (RuntimeException e) {
			java.util.logging.Logger.getLogger(ActionCallback.class.getName()).log(java.util.logging.Level.WARNING,
					"Action callback failed: " + this, e);
		}
	}

	@Override
	public String toString() {
		return "(ActionCallback) " + actionInvocation;
	}
}
