/*
 * Applies artwork to a device row on the main thread for ImageLoadCallback, but only while the
 * current device still matches the row. A processed bitmap goes to roundCover and the overlay is
 * shown. Without one, the default cover resource is decoded and processed instead, falling back to
 * global_images with the overlay hidden.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.galsaza.model.DeviceItem;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class UpdateBitmapRunnable implements Runnable {

public final void run() {
	// A row uuid "A" with current device "B" stops here, as does a null on either side.
	if ( owner.device == null || device == null || !device.uuid.equals(((DeviceItem) ( (owner.device) )).uuid))
		return;
	if (bitmap != null) {
		(owner.holder).roundCover.setImageBitmap(null);
		(owner.holder).roundCover.setImageBitmap(bitmap);
		(owner.holder).coverOverlay.setVisibility(View.VISIBLE);
		(owner.holder).cover.setImageBitmap(roundBitmap);
	} else {
		(owner.holder).cover
				.setImageResource(owner.outer.getDefaultCoverResId());
		try {
			Bitmap bitmap1 = BitmapFactory.decodeResource(
					(owner.outer).context.getResources(),
					owner.outer.getDefaultCoverResId());
			Bitmap bitmap2 = DeviceSortAdapter.processCoverBitmap(
					owner.holder, bitmap1);
			if (bitmap2 == null) {
				ArtworkLoader.setImage(((ItemViews) (owner.holder)).roundCover, (owner.outer).context,
						R.drawable.global_images);
				(owner.holder).coverOverlay.setVisibility(View.GONE);
			} else {
				(owner.holder).roundCover
						.setImageBitmap(bitmap2);
				(owner.holder).coverOverlay.setVisibility(View.VISIBLE);
			}
		} catch (Exception exception) {
			// Any failure while decoding or processing falls back the same way as a null result.
			ArtworkLoader
					.setImage(((ItemViews) (owner.holder)).roundCover, (owner.outer).context,
							R.drawable.global_images);
			(owner.holder).coverOverlay.setVisibility(View.GONE);
		}
	}
	return;
}

/**
 * Result of processCoverBitmap; it goes to roundCover.
 */
Bitmap bitmap;

DeviceItem device;

ImageLoadCallback owner;

/**
 * The bitmap as loaded; it goes to cover.
 */
Bitmap roundBitmap;

UpdateBitmapRunnable(ImageLoadCallback imageloadcallback, DeviceItem deviceitem,
		Bitmap bitmap1, Bitmap bitmap2) {
	owner = imageloadcallback;
	device = deviceitem;
	bitmap = bitmap1;
	roundBitmap = bitmap2;
}
}
