package com.galsaza.upnp;

/**
 * Implementers receive the list of queues (onPlaylist) or the failure (onError).
 */
public interface SubscriptionListener {

	public void onError();

	public void onPlaylist(org.teleal.cling.support.c.a.a.c.QueueList item);

}
