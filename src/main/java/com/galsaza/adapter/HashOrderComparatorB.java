/*
 * Orders DeviceItems by the getSortKey value of each uuid, with smaller keys first.
 */
package com.galsaza.adapter;

import java.util.Comparator;

import com.galsaza.model.DeviceItem;

final class HashOrderComparatorB implements Comparator {

	public int compare(Object obj, Object obj1) {
		DeviceItem deviceitem = (DeviceItem) obj;
		DeviceItem deviceitem1 = (DeviceItem) obj1;
		// The sign of the int-cast difference drives the sort; keys 7 and 3 give 4, which places
		// the second item first.
		return (int) (DeviceSortAdapter.getSortKey(deviceitem.uuid) - DeviceSortAdapter.getSortKey(deviceitem1.uuid));
	}

	final DeviceSortAdapter outer;
	HashOrderComparatorB(DeviceSortAdapter devicesortadapter) {
		outer = devicesortadapter;
	}
}
