package com.galsaza.model.media.playlist;

import java.io.Serializable;

/**
 * One song list of a TTPod category (MusicApi.parseSongLists). Text fields start empty.
 */
public final class ClassifyItem implements Serializable {

    public long id = 0;
    public String name = "";
    public String details = "";
    public String parentName = "";
    public String desc = "";
    public long quantity = 0;
    public String largePicUrl = "";
    public String smallPicUrl = "";
    public String picUrl240200 = "";
}
