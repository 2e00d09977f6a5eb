// Stand-in for the UPnP library (org.teleal.cling): the listener type an ActionInvocation can
// carry; told when the invocation has been executed.
package org.teleal.cling.model.action;

public interface b {

	void a(ActionInvocation invocation);
}
