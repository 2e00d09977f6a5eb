package org.teleal.cling.support.c.a.a.a;

import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.c.a.d.d;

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
			xml = d.b(xml);
		String name = d.c(xml, "ListName");
		queue.b = name == null ? "" : d.b(name.trim());
		String info = d.c(xml, "ListInfo");
		String source = info == null ? null : d.c(info, "SourceName");
		queue.c = source == null ? "" : d.b(source.trim());
		String tracks = d.c(xml, "Tracks");
		if (tracks == null)
			return queue;
		for (int i = 1;; i++) {
			String track = d.c(tracks, "Track" + i);
			if (track == null)
				break;
			String metadata = d.c(track, "Metadata");
			AlbumInfo album = null;
			if (metadata != null && metadata.trim().length() > 0)
				album = org.teleal.cling.support.c.a.d.c.a(d.b(metadata.trim()));
			if (album == null)
				album = new AlbumInfo();
			String url = d.c(track, "URL");
			if (url != null && url.trim().length() > 0)
				album.playUri = d.b(url.trim());
			// The list's name, which names the queue to play the track from (skipToIndex).
			album.sourceType = queue.b;
			queue.a.add(album);
		}
		return queue;
	}

	/**
	 * The metadata of a QPlay track (see org.teleal.cling.support.c.a.d.c.b).
	 */
	public static AlbumInfo b(String metadata) {
		return org.teleal.cling.support.c.a.d.c.b(metadata);
	}
}
