/*
 * Converts between one DIDL-Lite track and an AlbumInfo. a(String) reads child elements of the
 * first item, plus the item id and res duration, which attribute finds by scanning start-tag text.
 * a(AlbumInfo) writes an item under HEADER. b(String) unescapes and delegates to a(String).
 * parseDuration and formatDuration convert between milliseconds and H:MM:SS.fff, so a non-negative
 * duration that is written reads back unchanged.
 */
package org.teleal.cling.support.c.a.d;

import com.galsaza.model.AlbumInfo;

/**
 * DIDL-Lite for one track. a(String) reads the first item of a DIDL-Lite document into an
 * AlbumInfo (text values unescaped, the res duration "H:MM:SS[.fff]" as milliseconds);
 * a(AlbumInfo) writes one. b(String) reads QPlay metadata, which is DIDL-Lite that may arrive
 * escaped once more; its tracks are marked with the QPlay source.
 */
public final class DidlTrack {

	/**
	 * The song prefix is declared besides dc and upnp so that the song:source element a(AlbumInfo)
	 * may write is bound.
	 */
	static final String HEADER = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
			+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
			+ " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
			+ " xmlns:song=\"www.wiimu.com/song/\">";

	public static AlbumInfo a(String didl) {
		if (didl == null || didl.trim().length() == 0)
			return null;
		String item = XmlEscaper.c(didl, "item");
		// When no item is found, the whole text is searched, so a bare run of elements still gives
		// a track.
		if (item == null)
			item = didl;
		AlbumInfo info = new AlbumInfo();
		info.title = XmlEscaper.e(item, "dc:title");
		info.creator = XmlEscaper.e(item, "dc:creator");
		info.artist = XmlEscaper.e(item, "upnp:artist");
		// Artist and creator each stand in for the other when one is empty.
		if (info.artist.length() == 0)
			info.artist = info.creator;
		if (info.creator.length() == 0)
			info.creator = info.artist;
		info.album = XmlEscaper.e(item, "upnp:album");
		info.albumArtUri = XmlEscaper.e(item, "upnp:albumArtURI");
		info.playUri = XmlEscaper.e(item, "res");
		String type = XmlEscaper.e(item, "upnp:class");
		if (type.length() > 0)
			info.typeDescription = type;
		String source = XmlEscaper.e(item, "song:source");
		if (source.length() > 0)
			info.sourceType = source;
		String id = attribute(didl, "item", "id");
		if (id != null) {
			// A numeric id becomes songId; any other id, such as "abc", is kept as text in extra,
			// which a(AlbumInfo) writes back while songId is 0.
			try {
				info.songId = Long.parseLong(id.trim());
			} catch (NumberFormatException e) {
				info.extra = id;
			}
		}
		String duration = attribute(item, "res", "duration");
		if (duration != null)
			info.duration = parseDuration(duration);
		return info;
	}

	public static String a(AlbumInfo info) {
		if (info == null)
			return "";
		StringBuilder s = new StringBuilder(HEADER);
		// A songId of 0 counts as no numeric id, so the text id from extra is written instead.
		s.append("<item id=\"").append(info.songId != 0 ? String.valueOf(info.songId) : XmlEscaper.a(info.extra))
				.append("\" parentID=\"-1\" restricted=\"1\">");
		s.append("<dc:title>").append(XmlEscaper.a(info.title)).append("</dc:title>");
		s.append("<dc:creator>").append(XmlEscaper.a(info.creator)).append("</dc:creator>");
		s.append("<upnp:artist>").append(XmlEscaper.a(info.artist)).append("</upnp:artist>");
		s.append("<upnp:album>").append(XmlEscaper.a(info.album)).append("</upnp:album>");
		s.append("<upnp:albumArtURI>").append(XmlEscaper.a(info.albumArtUri)).append("</upnp:albumArtURI>");
		// song:source is written only for a track with a source, which lets b(String) mark
		// sourceless tracks as QPlay.
		if (info.sourceType != null && info.sourceType.length() > 0)
			s.append("<song:source>").append(XmlEscaper.a(info.sourceType)).append("</song:source>");
		s.append("<upnp:class>object.item.audioItem.musicTrack</upnp:class>");
		s.append("<res protocolInfo=\"http-get:*:*:*\" duration=\"").append(formatDuration(info.duration))
				.append("\">").append(XmlEscaper.a(info.playUri)).append("</res>");
		s.append("</item></DIDL-Lite>");
		return s.toString();
	}

	public static AlbumInfo b(String metadata) {
		if (metadata == null)
			return null;
		String didl = metadata.trim();
		if (didl.startsWith("&lt;"))
			didl = XmlEscaper.b(didl);
		AlbumInfo info = a(didl);
		// Only metadata without a song:source gets QPlay; an explicit source is kept.
		if (info != null && info.sourceType.length() == 0)
			info.sourceType = "QPlay";
		return info;
	}

	static String attribute(String xml, String tag, String name) {
		int start = xml.indexOf("<" + tag + " ");
		if (start < 0)
			return null;
		int end = xml.indexOf('>', start);
		if (end < 0)
			return null;
		String head = xml.substring(start, end);
		int at = head.indexOf(" " + name + "=\"");
		if (at < 0)
			return null;
		// Skips the space, the name, '=' and the opening quote: for "id", the search text " id=\""
		// has length 5, so from = at + 2 + 3.
		int from = at + name.length() + 3;
		int to = head.indexOf('"', from);
		return to < 0 ? null : XmlEscaper.b(head.substring(from, to));
	}

	/** "H:MM:SS[.fff]" to milliseconds; anything unreadable gives 0. */
	static long parseDuration(String text) {
		try {
			String[] parts = text.trim().split(":");
			double seconds = 0;
			for (String part : parts)
				seconds = seconds * 60 + Double.parseDouble(part);
			return (long) Math.round(seconds * 1000);
		} catch (RuntimeException e) {
			// A bad field throws NumberFormatException, which is a RuntimeException, so text such
			// as "abc" or null text gives 0.
			return 0;
		}
	}

	static String formatDuration(long millis) {
		// Negative milliseconds are clamped to 0; 205500 formats as "0:03:25.500".
		long secs = Math.max(0, millis) / 1000;
		return String.format("%d:%02d:%02d.%03d", secs / 3600, (secs % 3600) / 60, secs % 60, Math.max(0, millis) % 1000);
	}
}
