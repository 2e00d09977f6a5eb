/*
 * Orders DeviceItems by their name fields through String.compareTo, so capitals come before lower
 * case and "Den" sorts before "bath"; a null name throws.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class NameComparatorB implements Comparator {

	public int compare(Object obj, Object obj1) {
		DeviceItem deviceitem = (DeviceItem) obj;
		DeviceItem deviceitem1 = (DeviceItem) obj1;
		return deviceitem.name.compareTo(deviceitem1.name);
	}

	final DeviceSortAdapter outer;

	NameComparatorB(DeviceSortAdapter devicesortadapter) {
		outer = devicesortadapter;
	}
}
