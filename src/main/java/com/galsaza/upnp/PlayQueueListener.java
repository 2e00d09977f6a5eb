package com.galsaza.upnp;

/**
 * Implementers receive the entry read from the queue (onTrackInfo) or the failure (onError).
 */
public interface PlayQueueListener {

	public void onError();
	
	public void onTrackInfo(org.teleal.cling.support.c.a.a.c.PandoraEntry item);

}
