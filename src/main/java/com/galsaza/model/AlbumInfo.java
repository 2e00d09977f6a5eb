/*
 * Mutable, serializable record of one track's metadata: titles, artist, art and play URIs,
 * duration, ids and counters, all public fields with non-null defaults. fromItem builds one from a
 * media-server item, copyFrom overwrites an existing record in place, and toString formats most
 * fields for logs.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.almenex.server.didl.DidlUtils;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

public class AlbumInfo implements Serializable{

	/**
	 * Returns null for a null item. Title and creator are read from the item, a null creator
	 * becomes "Unknown" and artist takes the same value; playUri is the first resource whose a()
	 * value is not blank, else a fixed default string.
	 */
	public static AlbumInfo fromItem(Item item) {
		if (item != null) {
			AlbumInfo info = new AlbumInfo();
			info.title = item.b();
			info.creator = item.c();
			info.creator = (info.creator == null ? "Unknown" : info.creator);
			info.artist = info.creator;
			String uri = null;
			for (Res res : item.d()) {
				String t = res.a();
				if (t == null || t.trim().length() == 0)
					continue;
				uri = t;
				break;
			}
			if (uri != null)
				info.playUri = uri;
			else
				info.playUri = "http://www.unknown.com/unknown.mp3";
			info.albumArtUri = DidlUtils.getAlbumArtUri(item);
			return info;
		} else {
			return null;
		}
	}

	public String title = "";
	public String album = "";
	public String creator = "";
	public String artist = "";
	public String albumArtUri = "";
	public String playUri = "";
	public long duration = 1;
	/**
	 * Incremented by AlbumInfoCache.countByArtist, once per matching record.
	 */
	public int count = 0;
	public String sourceType = "";
	public int trackNumber = 0;
	public int trackTotal = 0;
	public String publishTime="";

	public long songId = 0;
	public long singerId = 0;
	public String format = "";
	public String size = "";
	public String typeDescription = "";
	public int type = 0;
	public long albumId = 0;
	public String extra = "";
	public int bitrate = 0;
	public int pickCount = 0;
	public String songIds = "";
	
	// copies every field except count
	public final void copyFrom(AlbumInfo info){
		// bitrate, pickCount and songIds are also left untouched, and the target keeps its
		// identity, so anyone holding the target object sees the new values.
		title = info.title;
		album = info.album;
		creator = info.creator;
		artist = info.artist;
		albumArtUri = info.albumArtUri;
		playUri = info.playUri;
		duration = info.duration;
		sourceType = info.sourceType;
		trackNumber = info.trackNumber;
		trackTotal = info.trackTotal;
		publishTime = info.publishTime;
		songId = info.songId;
		singerId = info.singerId;
		format = info.format;
		size = info.size;
		typeDescription = info.typeDescription;
		type = info.type;
		albumId = info.albumId;
		extra = info.extra;
	}

	@Override
	public String toString() {
		return "AlbumInfo [title=" + title + ", album=" + album + ", creator="
				+ creator + ", artist=" + artist + ", albumArtURI="
				+ albumArtUri + ", playUri=" + playUri + ", duration="
				+ duration + ", sourceType=" + sourceType + ", song_id=" + songId + ", Singer_ID=" + singerId
				+ ", Format=" + format + ", Size=" + size + ", publish_time=" + publishTime
				+ ", Type_Description=" + typeDescription + ", type=" + type + ", album_id=" + albumId + "]";
	}

	/**
	 * Equality is Object identity, so two records with equal fields are still unequal.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
}
