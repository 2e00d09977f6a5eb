package com.galsaza.action.meta;

import com.galsaza.model.AlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the DIDL-Lite metadata of the playing track (title, artist, album, cover, uri and
 * duration) into an AlbumInfo. The text may still be entity-escaped once, as it comes in a
 * LastChange value. Returns null when the text holds no item.
 */
public final class MetadataParser {

	public static AlbumInfo parse(String metadata) {
		if (metadata == null) {
			return null;
		}
		String xml = metadata;
		if (!xml.contains("<item") && xml.contains("&lt;item")) {
			xml = unescape(xml);
		}
		if (!xml.contains("<item")) {
			return null;
		}
		AlbumInfo info = new AlbumInfo();
		String title = element(xml, "title");
		String creator = element(xml, "creator");
		String artist = element(xml, "artist");
		if (title != null) {
			info.title = title;
		}
		if (artist == null) {
			artist = creator;
		}
		if (artist != null) {
			info.artist = artist;
			info.creator = creator != null ? creator : artist;
		}
		String album = element(xml, "album");
		if (album != null) {
			info.album = album;
		}
		String art = element(xml, "albumArtURI");
		if (art != null) {
			info.albumArtUri = art;
		}
		Matcher res = Pattern.compile("<res([^>]*)>([^<]*)</res>").matcher(xml);
		if (res.find()) {
			info.playUri = unescape(res.group(2).trim());
			Matcher duration = Pattern.compile("duration=\"(\\d+):(\\d+):(\\d+)(\\.\\d+)?\"").matcher(res.group(1));
			if (duration.find()) {
				info.duration = (Long.parseLong(duration.group(1)) * 3600 + Long.parseLong(duration.group(2)) * 60
						+ Long.parseLong(duration.group(3))) * 1000L;
			}
		}
		return info;
	}

	/** Text of the first element with this local name (any namespace prefix), or null. */
	private static String element(String xml, String name) {
		Matcher m = Pattern.compile("<(\\w+:)?" + name + "(\\s[^>]*)?>([^<]*)</(\\w+:)?" + name + ">").matcher(xml);
		return m.find() ? unescape(m.group(3).trim()) : null;
	}

	private static String unescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}
}
