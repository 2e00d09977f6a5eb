package com.galsaza.media.iheartradio.model;

/**
 * A live station of a listing; group is the name it was looked up by.
 */
public final class StationGroup extends Item {

	public String group = "";
}
