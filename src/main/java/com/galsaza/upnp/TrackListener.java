package com.galsaza.upnp;

import org.teleal.cling.support.c.a.a.c.b;

/**
 * Implementers receive onClear and per-item onTrack notifications and handle both.
 */
public interface TrackListener {

	public void onClear();
	
	public void onTrack(b item);
	
}
