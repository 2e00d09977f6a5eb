// Stand-in for the UPnP library (org.teleal.cling): UnsignedIntegerTwoBytes, an unsigned value checked against its
// range; its text is the decimal number.
package org.teleal.cling.model.types;

public final class ah extends UnsignedValue {

	public ah(long value) {
		super(value, 65535L, "UnsignedIntegerTwoBytes");
	}

	public ah(String s) {
		this(Long.parseLong(s.trim()));
	}
}
