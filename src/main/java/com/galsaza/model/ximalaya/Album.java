package com.galsaza.model.ximalaya;

/**
 * A Ximalaya album as the search API returns it (XimalayaSearchApi.parseAlbum).
 */
public final class Album {

	public String id = "";
	public String uid = "";
	public String title = "";
	public String nickname = "";
	public String intro = "";
	public String avatarUrl = "";
	public String categoryId = "";
	public String categoryTitle = "";
	public String coverLarge = "";
	public String coverMiddle = "";
	public String coverSmall = "";
	public boolean isOfficial = false;
	public String playsCount = "";
	public String tracksCount = "";
	public String updatedAt = "";
	public String lastUptrackAt = "";
	public String tags = "";
	/** The album's page; the API sends none, so it stays empty. */
	public String url = "";
}
