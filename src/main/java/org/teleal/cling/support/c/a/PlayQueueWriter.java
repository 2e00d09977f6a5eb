package org.teleal.cling.support.c.a;

import java.util.Collections;
import java.util.List;

import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.c.a.d.DidlTrack;
import org.teleal.cling.support.c.a.d.XmlEscaper;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

/**
 * Writes the play-queue document sent with CreateQueue, AppendTracksInQueue(Ex), BackUpQueue and
 * ReplaceQueue:
 * <pre>
 * &lt;PlayList&gt;&lt;ListName/&gt;&lt;ListInfo&gt;Radio, SourceName, SearchUrl, TrackNumber,
 *   Quality, UpdateTime, LastPlayIndex, PageIndex, ItemType&lt;/ListInfo&gt;
 *   &lt;Tracks&gt;&lt;Track1&gt;URL, Metadata (escaped DIDL-Lite), Id, Source&lt;/Track1&gt;...&lt;/Tracks&gt;
 * &lt;/PlayList&gt;
 * </pre>
 * Track numbers start at 1. org.teleal.cling.support.c.a.a.a.PlayQueueReader reads it back.
 */
public final class PlayQueueWriter {

	/** A list saved as a preset; its tracks are played in order. */
	public static String a(ListInfoItem info, List<AlbumInfo> tracks) {
		return build(info, tracks, false);
	}

	/** A list whose tracks come from a radio-like source (the speaker fetches more itself). */
	public static String b(ListInfoItem info, List tracks) {
		return build(info, tracks, true);
	}

	/** A queue named name, of source, found at searchUrl. */
	public static String a(String name, String source, String searchUrl, List<AlbumInfo> tracks) {
		return build(new ListInfoItem(name, source, searchUrl), tracks, false);
	}

	public static String a(String name, String source, String searchUrl, AlbumInfo track) {
		return a(name, source, searchUrl, Collections.singletonList(track));
	}

	static String build(ListInfoItem info, List tracks, boolean radio) {
		if (info == null)
			info = new ListInfoItem();
		int count = tracks == null ? 0 : tracks.size();
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\"?>\n<PlayList>\n");
		s.append("<ListName>").append(XmlEscaper.a(info.name)).append("</ListName>\n");
		s.append("<ListInfo>\n");
		s.append("<Radio>").append(radio ? 1 : 0).append("</Radio>\n");
		s.append("<SourceName>").append(XmlEscaper.a(info.source)).append("</SourceName>\n");
		s.append("<SearchUrl>").append(XmlEscaper.a(info.searchUrl)).append("</SearchUrl>\n");
		s.append("<TrackNumber>").append(count).append("</TrackNumber>\n");
		s.append("<Quality>").append(info.quality).append("</Quality>\n");
		s.append("<UpdateTime>").append(info.updateTime).append("</UpdateTime>\n");
		s.append("<LastPlayIndex>").append(info.lastPlayIndex).append("</LastPlayIndex>\n");
		s.append("<PageIndex>").append(info.sortIndex).append("</PageIndex>\n");
		s.append("<ItemType>").append(info.itemType).append("</ItemType>\n");
		s.append("</ListInfo>\n<Tracks>\n");
		for (int n = 0; n < count; n++) {
			Object o = tracks.get(n);
			if (!(o instanceof AlbumInfo))
				continue;
			AlbumInfo track = (AlbumInfo) o;
			String source = track.sourceType != null && track.sourceType.length() > 0 ? track.sourceType : info.source;
			s.append("<Track").append(n + 1).append(">\n");
			s.append("<URL>").append(XmlEscaper.a(track.playUri)).append("</URL>\n");
			s.append("<Metadata>").append(XmlEscaper.a(DidlTrack.a(track))).append("</Metadata>\n");
			s.append("<Id>").append(track.songId).append("</Id>\n");
			s.append("<Source>").append(XmlEscaper.a(source)).append("</Source>\n");
			s.append("</Track").append(n + 1).append(">\n");
		}
		s.append("</Tracks>\n</PlayList>");
		return s.toString();
	}
}
