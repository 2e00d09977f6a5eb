package com.galsaza.media.iheartradio.model;

/**
 * An iHeartRadio category (music, talk, sports ...) whose genres are listed next.
 */
public final class Category {

	public String id = "";

	public String name = "";
}
