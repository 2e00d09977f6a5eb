package com.galsaza.media.radio.model;

/**
 * An iHeartRadio market (a city area) in which live stations are listed.
 */
public final class RadioCategory {

	public String id = "";

	public String name = "";
}
