package com.galsaza.upnp;

/**
 * Implementers receive onClear and per-item onEvent notifications and handle both.
 */
public interface SubscriptionListener {

	public void onClear();

	public void onEvent(org.teleal.cling.support.c.a.a.c.e item);

}
