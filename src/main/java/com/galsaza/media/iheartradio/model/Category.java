package com.galsaza.media.iheartradio.model;

/**
 * An iHeartRadio region (a US state) whose markets are listed next.
 */
public final class Category {

	public String id = "";

	public String name = "";
}
