package com.galsaza.media.radio.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One outline of a TuneIn (RadioTime OPML) menu. type is "link" (url opens another menu),
 * "audio" (url is a Tune link that gives the stream) or null for a section whose entries are
 * its children.
 */
public final class MenuItem implements Serializable {

	public String text = "";

	public String url = "";

	public String type = null;

	public String subtext = "";

	public String image = "";

	public String guideId = "";

	public String key = "";

	public List<MenuItem> children = new ArrayList<MenuItem>();
}
