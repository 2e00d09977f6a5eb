// Stand-in for the UPnP library (org.teleal.cling): UnsignedIntegerFourBytes, an unsigned value checked against its
// range; its text is the decimal number.
package org.teleal.cling.model.types;

public final class ad {

	private final long value;

	public ad(long value) {
		if (value < 0 || value > 4294967295L)
			throw new NumberFormatException("Value out of range for UnsignedIntegerFourBytes: " + value);
		this.value = value;
	}

	public ad(String s) {
		this(Long.parseLong(s.trim()));
	}

	public Long getValue() {
		return Long.valueOf(value);
	}

	@Override
	public String toString() {
		return Long.toString(value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ad && (((ad) o).value == value);
	}

	@Override
	public int hashCode() {
		return (int) (value ^ (value >>> 32));
	}
}
