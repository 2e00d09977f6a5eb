package org.teleal.cling.support.c.a.a.a;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.model.AlbumInfo;

/**
 * A play queue read back from the speaker: a its tracks in order, b its name (the queue
 * skipToIndex plays), c its source name.
 */
public final class PlayQueueInfo {
	public List<AlbumInfo> a = new ArrayList<AlbumInfo>();
	public String b = "";
	public String c = "";
}
