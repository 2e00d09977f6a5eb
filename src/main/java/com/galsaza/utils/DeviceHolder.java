/*
 * Holds a source name set to "local" and a volatile list of AlbumInfo that starts empty.
 */
package com.galsaza.utils;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public final class DeviceHolder { 

    private String      sourceName  = "local";
    private volatile List<AlbumInfo>  deviceList  = new ArrayList<AlbumInfo>();

    public DeviceHolder() {
        sourceName = "local";
    }
}
