// Stand-in for the UPnP library (org.teleal.cling): what the bound AndroidUpnpServiceImpl hands
// out: the control point (also as b()) and the registry.
package org.teleal.cling.android;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public interface AndroidUpnpService {

	ControlPoint getControlPoint();

	Registry getRegistry();

	/** The control point. */
	ControlPoint b();
}
