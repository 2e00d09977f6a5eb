package com.galsaza.model.ximalaya;

import java.io.Serializable;

/** One Ximalaya album as the search API returns it (XimalayaSearchApi.parseAlbum). */
public class Album implements Serializable {
	public String id = "";
	public String title = "";
	public String intro = "";
	public String tags = "";
	public String uid = "";
	public String nickname = "";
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
	/** The album's page; the API sends none, so it stays empty. */
	public String url = "";
}
