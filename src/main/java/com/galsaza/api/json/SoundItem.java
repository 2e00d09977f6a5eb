package com.galsaza.api.json;

/**
 * A Ximalaya track or album as XimalayaClient reads it: date is the day of creation (track) or
 * of the last upload (album), as yyyy-m-d when the server's text holds one.
 */
public final class SoundItem {

	public long id = 0;

	public String title = "";

	public String coverUrl = "";

	public String playUrl = "";

	public String nickname = "";

	public String date = "";

	public long playsCount = 0;
}
