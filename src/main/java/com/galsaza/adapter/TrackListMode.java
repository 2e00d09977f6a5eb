package com.galsaza.adapter;

/**
 * TrackListAdapter modes: the songs of a USB disk in the speaker, or of the phone.
 */
public enum TrackListMode {
	LOCAL, USB_DISK
}
