/*
 * Receives artwork for one device row and puts it in the row's views. A resource id goes straight
 * to the view. A bitmap goes either to the plain cover or, through UpdateBitmapRunnable on the
 * main handler, to the round cover.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.LoadCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.youzhuan.R;

final class ImageLoadCallback implements LoadCallback {

	@Override
	public final void onImageResource(ImageView imageview, int paramInt) {
		ArtworkLoader.setImage(imageview, outer.context, paramInt);
	}

	@Override
	public final void onImageLoaded(ImageView imageview, Bitmap bitmap) {
		DeviceItem deviceitem = WAApplication.instance.currentDevice;
		// another device is selected: only the list cover is updated
		if (device != null && deviceitem != null
				&& !deviceitem.uuid.equals(device.uuid)) {
			// With no bitmap, the cover falls back to the global_images drawable.
			if (bitmap == null) {
				ArtworkLoader.setImage(((ItemViews) (holder)).cover, outer.context,
						R.drawable.global_images);
			} else {
				Activity activity = (Activity) outer.context;
				if (activity != null) {
					activity.runOnUiThread(new SetBitmapRunnable(this, bitmap));
				}
			}
		} else {
			// This branch runs when the row's device or the current device is null, or when both
			// share a uuid; UpdateBitmapRunnable drops the update unless both exist and match.
			Bitmap bitmap2 = DeviceSortAdapter.processCoverBitmap(holder, bitmap);
			DeviceSortAdapter.mainHandler.post(new UpdateBitmapRunnable(this,
					deviceitem, bitmap2, bitmap));
		}
		return;
	}

	final DeviceSortAdapter outer;
	final DeviceItem device;
	final ItemViews holder;

	ImageLoadCallback(DeviceSortAdapter devicesortadapter, DeviceItem deviceitem, ItemViews itemviews) {
		outer = devicesortadapter;
		device = deviceitem;
		holder = itemviews;
	}
}
