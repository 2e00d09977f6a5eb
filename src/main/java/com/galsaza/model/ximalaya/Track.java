package com.galsaza.model.ximalaya;

import java.io.Serializable;

/**
 * One Ximalaya track as the search API returns it (XimalayaSearchApi.parseTrack); counts and
 * sizes stay text, duration is seconds.
 */
public class Track implements Serializable {
	public String id = "";
	public String title = "";
	public String uid = "";
	public String nickname = "";
	public String avatarUrl = "";
	public String categoryId = "";
	public String categoryTitle = "";
	public String albumId = "";
	public String albumTitle = "";
	public String coverLarge = "";
	public String coverMiddle = "";
	public String coverSmall = "";
	public String playsCount = "";
	public String favoritesCount = "";
	public String commentsCount = "";
	public String createdAt = "";
	public String duration = "";
	public String playSize32 = "";
	public String playSize64 = "";
	public String playUrl32 = "";
	public String playUrl64 = "";
	/** The page of the album the track was listed from; empty when unknown. */
	public String albumUrl = "";
}
