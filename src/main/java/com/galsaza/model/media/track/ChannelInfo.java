package com.galsaza.model.media.track;

import java.io.Serializable;

/** One TTPod album or singer channel (MusicApi.parseAlbums). Text fields start empty. */
public class ChannelInfo implements Serializable {

    public long id = 0;
    public int type = 0;
    public int style = 0;
    public String title = "";
    public String picUrl = "";
    public String bigPicUrl = "";
    public String details = "";
    public String time = "";
    public int count = 0;
}
