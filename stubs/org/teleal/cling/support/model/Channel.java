// Stand-in for the UPnP library (org.teleal.cling): RenderingControl channel names.
package org.teleal.cling.support.model;

public enum Channel {
	Master, LF, RF, CF, LFE, LS, RS, Single
}
