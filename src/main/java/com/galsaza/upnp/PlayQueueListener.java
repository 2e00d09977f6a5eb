package com.galsaza.upnp;

/**
 * Implementers receive onClear and per-item onQueue notifications and handle both.
 */
public interface PlayQueueListener {

	public void onClear();
	
	public void onQueue(org.teleal.cling.support.c.a.a.c.c item);

}
