package com.galsaza.upnp;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

/**
 * Implementers receive the entry read from the queue (onTrack) or the failure (onError).
 */
public interface TrackListener {

	public void onError();
	
	public void onTrack(DoubanEntry item);
	
}
