package com.galsaza.upnp;

/**
 * onResult delivers a result and onError a failure; implementers handle both.
 */
public interface MetadataListener {
	
	public void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo info);
	
	public void onError(Throwable error);

}
