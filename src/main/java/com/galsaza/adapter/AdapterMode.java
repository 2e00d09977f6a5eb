package com.galsaza.adapter;

/**
 * ItemAdapter modes: TABS shows the songs, artists or albums tab of the phone's music; LIST a
 * plain list of songs with a more button per row.
 */
public enum AdapterMode {
	TABS, LIST
}
