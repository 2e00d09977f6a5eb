// Stand-in for the UPnP library (org.teleal.cling): UnsignedIntegerFourBytes, an unsigned value checked against its
// range; its text is the decimal number.
package org.teleal.cling.model.types;

public final class ad extends UnsignedValue {

	public ad(long value) {
		super(value, 4294967295L, "UnsignedIntegerFourBytes");
	}

	public ad(String s) {
		this(Long.parseLong(s.trim()));
	}
}
