/*
 * Process-wide CoverLoader whose bitmap loads all report to a DisplayBitmapSink. It is reached
 * through getInstance, backed by a holder class that builds it on first use.
 */
package com.galsaza.cover;

public final class CoverManager extends CoverLoader {
	
	private final BitmapCallback bitmapListener;

	private CoverManager() {
        this.bitmapListener = new DisplayBitmapSink(this);
	}

	CoverManager(byte ignored) {
		this();
	}
	
	public static CoverManager getInstance() {
		return CoverManagerHolder.instance;
	}

	
	public final void loadCover(Request request) {
		this.loadBitmap(request, bitmapListener);
	}

}
