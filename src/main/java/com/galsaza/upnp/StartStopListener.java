package com.galsaza.upnp;

/**
 * Implementers receive the paired onStart and onStop notifications.
 */
public interface StartStopListener {

	public void onStart();

	public void onStop();

}
