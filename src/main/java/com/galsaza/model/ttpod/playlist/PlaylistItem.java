package com.galsaza.model.ttpod.playlist;

import com.galsaza.model.media.entry.TextPair;
import com.galsaza.model.media.track.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A TTPod song sheet: a channel entry with a preview of its songs (name = singer, url = song
 * name).
 */
public final class PlaylistItem extends ChannelInfo {

	public List<TextPair> songlist = new ArrayList<TextPair>();
}
