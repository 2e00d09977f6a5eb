package com.galsaza.media.iheartradio.model;

/**
 * A live station of a market listing; group is the market it was listed under.
 */
public final class StationGroup extends Item {

	public String group = "";
}
