package com.galsaza.upnp;

/**
 * onResult delivers a result and onError a failure; implementers handle both.
 */
public interface MetadataListener {
	
	public void onResult(org.teleal.cling.support.c.a.a.a.c info);
	
	public void onError(Throwable error);

}
