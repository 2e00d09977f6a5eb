/*
 * Adapts a MetadataListener: results pass to the delegate unchanged, while any failure reaches it
 * as a fixed "Browse Current Queue Failed." exception, dropping the original throwable.
 */
package com.galsaza.upnp;

final class BrowseQueueCallback implements MetadataListener {

	final MetadataListener delegate;

	BrowseQueueCallback(MetadataListener delegate) {
		this.delegate = delegate;
	}

	public final void onError(Throwable throwable) {
		delegate.onError(new Exception("Browse Current Queue Failed."));
	}

	public final void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo pager) {
		delegate.onResult(pager);
	}
}
