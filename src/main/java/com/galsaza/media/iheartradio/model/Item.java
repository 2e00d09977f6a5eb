/*
 * A playable iHeartRadio entry, turned into a song by toAlbumInfo for playback and display.
 */
package com.galsaza.media.iheartradio.model;

import com.galsaza.model.AlbumInfo;

/**
 * A playable iHeartRadio entry: title, subtitle, picture and stream.
 */
public class Item {

	public String id = "";

	public String title = "";

	public String description = "";

	public String imageUrl = "";

	public String playUrl = "";

	/**
	 * The description serves as both artist and creator, and album and sourceType are both set to
	 * "iHeartRadio".
	 */
	public static AlbumInfo toAlbumInfo(Item item) {
		AlbumInfo info = new AlbumInfo();
		info.title = item.title;
		info.artist = item.description;
		info.creator = item.description;
		info.album = "iHeartRadio";
		info.albumArtUri = item.imageUrl;
		info.playUri = item.playUrl;
		info.sourceType = "iHeartRadio";
		return info;
	}
}
