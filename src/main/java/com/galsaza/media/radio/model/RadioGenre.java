package com.galsaza.media.radio.model;

/**
 * An iHeartRadio genre of live stations.
 */
public final class RadioGenre {

	public String id = "";

	public String name = "";
}
