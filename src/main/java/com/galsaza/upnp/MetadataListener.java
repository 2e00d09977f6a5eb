package com.galsaza.upnp;

/**
 * onMetadata delivers a result and onError a failure; implementers handle both.
 */
public interface MetadataListener {
	
	public void onMetadata(org.teleal.cling.support.c.a.a.a.c info);
	
	public void onError(Throwable error);

}
