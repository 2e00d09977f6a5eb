package org.almenex.server;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Album art files of the local tracks, by track id. ContentServer serves them at
 * /albumart/&lt;track id&gt;.
 */
public final class AlbumArtCache {
	private static final ConcurrentHashMap<String, String> art = new ConcurrentHashMap<String, String>();

	private AlbumArtCache() {
	}

	/** entry[0] is the art file, entry[1] the track id. */
	public static void cacheArt(String[] entry) {
		if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null)
			throw new IllegalArgumentException("art path and track id needed");
		art.put(entry[1], entry[0]);
	}

	public static String get(String trackId) {
		return trackId == null ? null : art.get(trackId);
	}
}
