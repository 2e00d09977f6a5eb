package com.galsaza.upnp;

/**
 * Implementers receive the success (onStart) or the failure (onError) of the request.
 */
public interface StartStopListener {

	public void onStart();

	public void onError();

}
