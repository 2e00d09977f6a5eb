package com.galsaza.model.ximalaya;

import java.io.Serializable;

/** One Ximalaya host ("zhubo") as the search API returns it (XimalayaSearchApi.parseZhubo). */
public class Broadcaster implements Serializable {
	public String uid = "";
	public String nickname = "";
	public String ptitle = "";
	public String personDescribe = "";
	public String avatarSmall = "";
	public String avatarMiddle = "";
	public String avatarLarge = "";
	public String albumsCount = "";
	public String tracksCount = "";
	public String zhuboCategoryId = "";
	public String zhuboCategoryTitle = "";
}
