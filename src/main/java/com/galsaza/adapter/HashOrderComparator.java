/*
 * Sorts DeviceItems in ascending order of DeviceSortAdapter.getSortKey for their uuid.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class HashOrderComparator implements Comparator {

	public int compare(Object obj, Object obj1) {
		DeviceItem deviceitem = (DeviceItem) obj;
		DeviceItem deviceitem1 = (DeviceItem) obj1;
		// Returns the key difference cast to int; keys 5 and 9 give -4, so the first item sorts
		// earlier.
		return (int) (DeviceSortAdapter.getSortKey(deviceitem.uuid) - DeviceSortAdapter.getSortKey(deviceitem1.uuid));
	}

	final DeviceSortAdapter outer;
	HashOrderComparator(DeviceSortAdapter devicesortadapter) {
		outer = devicesortadapter;
	}
}
