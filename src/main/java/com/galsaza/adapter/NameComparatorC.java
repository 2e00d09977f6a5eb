/*
 * Compares DeviceItems by name with String.compareTo, code unit by code unit, so "Room2" comes
 * before "room1" because 'R' sorts below 'r'; null names are not allowed.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class NameComparatorC implements Comparator {

	public int compare(Object obj, Object obj1) {
		DeviceItem deviceitem = (DeviceItem) obj;
		DeviceItem deviceitem1 = (DeviceItem) obj1;
		return deviceitem.name.compareTo(deviceitem1.name);
	}

	final DeviceSortAdapter outer;

	NameComparatorC(DeviceSortAdapter devicesortadapter) {
		outer = devicesortadapter;
	}
}
