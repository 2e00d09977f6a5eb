// Stand-in for the UPnP library (org.teleal.cling): ModelUtil under its short name;
// c(String) = fromTimeString, a(long) = toTimeString.
package org.teleal.cling.model;

public class c_2 extends ModelUtil {

	public static long c(String s) {
		return fromTimeString(s);
	}

	public static String a(long seconds) {
		return toTimeString(seconds);
	}
}
