package org.teleal.cling.support.c.a.a.a;

import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.c.a.d.XmlEscaper;

/**
 * Reads the play-queue document that org.teleal.cling.support.c.a.PlayQueueWriter writes (and the speaker
 * hands back in BrowseQueue's QueueContext): ListName, ListInfo/SourceName and Tracks/TrackN
 * with URL and Metadata (escaped DIDL-Lite). A track's URL wins over the res of its metadata;
 * a track without metadata keeps only its URL.
 */
public final class PlayQueueReader {

	public static PlayQueueInfo a(String queueContext) {
		PlayQueueInfo queue = new PlayQueueInfo();
		if (queueContext == null)
			return queue;
		String xml = queueContext.trim();
		if (xml.startsWith("&lt;"))
			xml = XmlEscaper.b(xml);
		String name = XmlEscaper.c(xml, "ListName");
		queue.b = name == null ? "" : XmlEscaper.b(name.trim());
		String info = XmlEscaper.c(xml, "ListInfo");
		String source = info == null ? null : XmlEscaper.c(info, "SourceName");
		queue.c = source == null ? "" : XmlEscaper.b(source.trim());
		String tracks = XmlEscaper.c(xml, "Tracks");
		if (tracks == null)
			return queue;
		for (int i = 1;; i++) {
			String track = XmlEscaper.c(tracks, "Track" + i);
			if (track == null)
				break;
			String metadata = XmlEscaper.c(track, "Metadata");
			AlbumInfo album = null;
			if (metadata != null && metadata.trim().length() > 0)
				album = org.teleal.cling.support.c.a.d.DidlTrack.a(XmlEscaper.b(metadata.trim()));
			if (album == null)
				album = new AlbumInfo();
			String url = XmlEscaper.c(track, "URL");
			if (url != null && url.trim().length() > 0)
				album.playUri = XmlEscaper.b(url.trim());
			// The list's name, which names the queue to play the track from (skipToIndex).
			album.sourceType = queue.b;
			queue.a.add(album);
		}
		return queue;
	}

	/**
	 * The metadata of a QPlay track (see org.teleal.cling.support.c.a.d.DidlTrack.b).
	 */
	public static AlbumInfo b(String metadata) {
		return org.teleal.cling.support.c.a.d.DidlTrack.b(metadata);
	}
}
