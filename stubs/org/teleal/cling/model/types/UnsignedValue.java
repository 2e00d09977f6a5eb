// Stand-in for the UPnP library (org.teleal.cling): the shared part of its unsigned integer types, a value checked
// against the type's range; its text is the decimal number, and values of the same type with the same number are equal.
package org.teleal.cling.model.types;

public abstract class UnsignedValue {

	private final long value;

	protected UnsignedValue(long value, long max, String typeName) {
		if (value < 0 || value > max)
			throw new NumberFormatException("Value out of range for " + typeName + ": " + value);
		this.value = value;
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
		return o != null && o.getClass() == getClass() && ((UnsignedValue) o).value == value;
	}

	@Override
	public int hashCode() {
		return (int) (value ^ (value >>> 32));
	}
}
