package com.galsaza.media.radio.model;

import com.galsaza.model.AlbumInfo;

/**
 * An iHeartRadio live station: its name, slogan, logo and stream.
 */
public final class RadioStation {

	public String id = "";

	public String name = "";

	public String description = "";

	public String logo = "";

	public String streamUrl = "";

	/** The station as the song to play: its name as title, slogan as artist, logo as cover. */
	public static AlbumInfo toAlbumInfo(RadioStation station) {
		AlbumInfo info = new AlbumInfo();
		info.title = station.name;
		info.artist = station.description;
		info.creator = station.description;
		info.album = "iHeartRadio";
		info.albumArtUri = station.logo;
		info.playUri = station.streamUrl;
		info.sourceType = "iHeartRadio";
		return info;
	}
}
