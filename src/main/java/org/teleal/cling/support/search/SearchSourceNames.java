/*
 * Builds search source constants from "Android_" plus the device name, which is read once when the
 * interface is initialized, because these values are not compile-time constants.
 */
package org.teleal.cling.support.search;

import org.almenex.server.DeviceInfo;

public interface SearchSourceNames {
	public static final String PREFIX = "Android_" + DeviceInfo.getDeviceName();

	public static final String REMOTE_LOCAL = PREFIX + "_RemoteLocal";
	public static final String SECONDARY_SEARCH_SOURCE = PREFIX + "天天动听";
	public static final String TTPOD_SEARCH = PREFIX + "ttpod_search";
}
