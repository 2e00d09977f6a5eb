/*
 * Holds the descriptive fields of one playlist entry as a mutable record with public fields.
 * Strings default to empty and numbers to 0, except lastPlayIndex, and only extraInfo is reached
 * through accessors.
 */
package org.teleal.cling.support.playlist.listinfo;

public final class ListInfoItem {
	public String name = "";
	public String source = "";
	public String searchUrl = "";
	public int quality = 0;
	public long updateTime = 0;
	/**
	 * Unlike every other numeric field, this one starts at 1.
	 */
	public int lastPlayIndex = 1;
	public int trackNumber = 0;
	public String groupName = "";
	private String extraInfo = "";
	public int sortIndex = 0;
	public int itemType = 0;
	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/** getExtraInfo under the short name the callers use: the queue name the list replaces. */
	public String a() {
		return extraInfo;
	}

	/** setExtraInfo under the short name the callers use. */
	public void a(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public ListInfoItem() {
	}

	/**
	 * The remaining fields keep their defaults, and null arguments are stored as given.
	 */
	public ListInfoItem(String entryName, String entrySource) {
		name = entryName;
		source = entrySource;
	}

	public ListInfoItem(String entryName, String entrySource, String entrySearchUrl) {
		name = entryName;
		source = entrySource;
		searchUrl = entrySearchUrl;
	}

	/**
	 * extraInfo, sortIndex and itemType are left out of this text.
	 */
	public String toString() {
		String result = "ListInfoItem "
				+ "[Name=" + name
				+ ", Source=" + source
				+ ", SearchUrl=" + searchUrl
				+ ", Quality=" + quality
				+ ", UpdateTime=" + updateTime
				+ ", LastPlayIndex=" + lastPlayIndex
				+ ", TrackNumber=" + trackNumber
				+ ", GroupName=" + groupName + "]";

		return result;
	}
}
