package com.galsaza.media.radio.menu;

/**
 * How NetRadioListAdapter shows rows: BROWSE lists the entries only; SECTIONS (the default)
 * adds a preset button to the rows that can be played.
 */
public enum ListMode {
	BROWSE, SECTIONS
}
