package com.galsaza.model.ximalaya;

/**
 * A Ximalaya track as the search API returns it (XimalayaSearchApi.parseTrack); the values are
 * kept as the server's text. coverUrl and artist start as the track's large cover and nickname;
 * album listings replace them with the album's.
 */
public final class Track {

	public String id = "";
	public String uid = "";
	public String title = "";
	public String nickname = "";
	public String artist = "";
	public String avatarUrl = "";
	public String categoryId = "";
	public String categoryTitle = "";
	public String coverLarge = "";
	public String coverMiddle = "";
	public String coverSmall = "";
	public String coverUrl = "";
	public String playsCount = "";
	public String albumId = "";
	public String albumTitle = "";
	public String createdAt = "";
	/** In seconds, e.g. "245.6". */
	public String duration = "";
	public String favoritesCount = "";
	public String commentsCount = "";
	public String playSize32 = "";
	public String playSize64 = "";
	public String playUrl32 = "";
	public String playUrl64 = "";
	/** The page of the album the track was listed from; empty when unknown. */
	public String albumUrl = "";
}
