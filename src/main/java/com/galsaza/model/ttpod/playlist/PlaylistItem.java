package com.galsaza.model.ttpod.playlist;

import com.galsaza.model.media.entry.TextPair;
import com.galsaza.model.media.track.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One TTPod channel list (MusicApi.parsePlaylists): a channel with a preview of its songs; name holds the
 * singer, url the song name.
 */
public class PlaylistItem extends ChannelInfo {

    public List<TextPair> songlist = new ArrayList<TextPair>();
}
