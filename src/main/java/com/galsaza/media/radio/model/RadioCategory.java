package com.galsaza.media.radio.model;

/**
 * A genre of an iHeartRadio category.
 */
public final class RadioCategory {

	public String id = "";

	public String name = "";
}
