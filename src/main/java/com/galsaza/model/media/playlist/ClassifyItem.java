package com.galsaza.model.media.playlist;

import java.io.Serializable;

/**
 * A TTPod category (fm.api.ttpod.com channellist): a song list of a parent category, with its
 * pictures.
 */
public final class ClassifyItem implements Serializable {

	public long id = 0;
	public String name = "";
	public String details = "";
	public String parentName = "";
	public String desc = "";
	public long quantity = 0;
	public String largePicUrl = "";
	public String smallPicUrl = "";
	public String picUrl240200 = "";
}
