package com.galsaza.adapter;

/**
 * The tabs of the phone's music. SONG, ARTIST and ALBUM are the same values as SONGS, ARTISTS
 * and ALBUMS; each value is also its index in getTypes().
 */
public final class TabType {

	public static final int DEFAULT = 0;
	public static final int SONGS = 1;
	public static final int ARTISTS = 2;
	public static final int ALBUMS = 3;

	public static final int SONG = SONGS;
	public static final int ARTIST = ARTISTS;
	public static final int ALBUM = ALBUMS;

	private TabType() {
	}

	public static int[] getTypes() {
		return new int[] { DEFAULT, SONGS, ARTISTS, ALBUMS };
	}
}
