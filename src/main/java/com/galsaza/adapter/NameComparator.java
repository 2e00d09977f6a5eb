/*
 * Sorts DeviceItems by name with String.compareTo, which is case-sensitive and goes by character
 * code, so "Zed" comes before "apple"; names must not be null.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class NameComparator implements Comparator {

	public int compare(Object obj, Object obj1) {
		DeviceItem deviceitem = (DeviceItem) obj;
		DeviceItem deviceitem1 = (DeviceItem) obj1;
		return deviceitem.name.compareTo(deviceitem1.name);
	}

	final DeviceSortAdapter outer;

	NameComparator(DeviceSortAdapter devicesortadapter) {
		outer = devicesortadapter;
	}
}
