// Stand-in for the UPnP library (org.teleal.cling): UnsignedIntegerTwoBytes, an unsigned value checked against its
// range; its text is the decimal number.
package org.teleal.cling.model.types;

public final class ah {

	private final long value;

	public ah(long value) {
		if (value < 0 || value > 65535L)
			throw new NumberFormatException("Value out of range for UnsignedIntegerTwoBytes: " + value);
		this.value = value;
	}

	public ah(String s) {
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
		return o instanceof ah && (((ah) o).value == value);
	}

	@Override
	public int hashCode() {
		return (int) (value ^ (value >>> 32));
	}
}
