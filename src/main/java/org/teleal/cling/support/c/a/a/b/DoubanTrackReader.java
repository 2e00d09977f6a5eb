/*
 * Turns Douban track metadata into a DoubanSongInfo. The metadata is read as plain DIDL-Lite
 * through DidlTrack, then the song:id, song:stationid and song:like values are added and the
 * source is set to Douban.
 */
package org.teleal.cling.support.c.a.a.b;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DoubanSongInfo;

import org.teleal.cling.support.c.a.d.XmlEscaper;

/**
 * Reads the metadata of a Douban track: DIDL-Lite whose item also carries song:id,
 * song:stationid and song:like.
 */
public final class DoubanTrackReader {

	public static AlbumInfo a(String metadata) throws Exception {
		if (metadata == null)
			throw new Exception("no metadata");
		String didl = metadata.trim();
		// Metadata that was escaped once more starts with "&lt;"; unescaping it lets both
		// DidlTrack and the song: lookups find real tags.
		if (didl.startsWith("&lt;"))
			didl = XmlEscaper.b(didl);
		AlbumInfo plain = org.teleal.cling.support.c.a.d.DidlTrack.a(didl);
		// A null track here means the text was blank after trimming.
		if (plain == null)
			throw new Exception("no Douban metadata: " + metadata);
		DoubanSongInfo song = new DoubanSongInfo();
		song.copyFrom(plain);
		song.songId2 = XmlEscaper.e(didl, "song:id");
		song.stationId = XmlEscaper.e(didl, "song:stationid");
		song.songLike = XmlEscaper.e(didl, "song:like");
		song.sourceType = "Douban";
		return song;
	}
}
