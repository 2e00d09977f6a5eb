/*
 * Extends AlbumInfo with song, station and like fields, all starting empty; toString prints only
 * these three.
 */
package com.galsaza.model;

public final class DoubanSongInfo extends AlbumInfo {
	public String songId2 = "";
	public String stationId = "";
	public String songLike = "";

	@Override
	public String toString() {
		return "DoubanAlbumInfo [SongID=" + songId2 + ", StationID="
				+ stationId + ", Songlike=" + songLike + "]";
	}
}
