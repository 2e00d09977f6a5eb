package com.galsaza.model.ximalaya;

/**
 * A Ximalaya anchor ("zhubo") as the search API returns it (XimalayaSearchApi.parseZhubo).
 */
public final class Broadcaster {

	public String uid = "";
	public String nickname = "";
	public String avatarSmall = "";
	public String avatarMiddle = "";
	public String avatarLarge = "";
	public String personDescribe = "";
	public String albumsCount = "";
	public String ptitle = "";
	public String tracksCount = "";
	public String zhuboCategoryId = "";
	public String zhuboCategoryTitle = "";
}
