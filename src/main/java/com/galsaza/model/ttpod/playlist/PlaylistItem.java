package com.galsaza.model.ttpod.playlist;

import com.galsaza.model.media.entry.TextPair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One TTPod channel list (MusicApi.parsePlaylists) with a preview of its songs: name holds the
 * singer, url the song name.
 */
public class PlaylistItem implements Serializable {

    public long id = 0;
    public int type = 0;
    public int style = 0;
    public String title = "";
    public String picUrl = "";
    public String bigPicUrl = "";
    public String details = "";
    public String time = "";
    public int count = 0;
    public List<TextPair> songlist = new ArrayList<TextPair>();
}
