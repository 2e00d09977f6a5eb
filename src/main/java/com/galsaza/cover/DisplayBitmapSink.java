/*
 * Forwards each loaded cover bitmap, null included, to the shared CoverNotifier instance.
 */
package com.galsaza.cover;

import android.graphics.Bitmap;

import com.galsaza.model.update.CoverNotifier;

final class DisplayBitmapSink implements BitmapCallback {
	
	final CoverManager manager;

	DisplayBitmapSink(CoverManager manager){
		this.manager = manager;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap cover)
	{
		CoverNotifier.getInstance().notifyCover(cover);
	}	
}
