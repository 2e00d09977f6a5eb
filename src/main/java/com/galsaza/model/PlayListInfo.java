/*
 * Serializable playlist record combining descriptive metadata with its tracks; songs starts as an
 * empty list, so tracks can be added without a null check.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PlayListInfo implements Serializable {
    public long id = 0;
    public String name = "";
    public String description = "";
    public long createdTime = 0L;
    public Integer sort = 0;
    public String coverUrl = "";
    public long updatedTime = 0L;
    public List<TrackRecord> songs = new ArrayList<TrackRecord>();

    public long duration = 0L;
    public String author = "";
    public long size = 0;


}
