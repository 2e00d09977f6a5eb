package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.youzhuan.R;

/**
 * Base of the list adapters that show a picture per row: the picture shown while a cover is
 * loading or when none is found.
 */
public abstract class BaseDeviceAdapter extends BaseAdapter {

	/** The placeholder of a row icon. */
	public int getDefaultIcon() {
		return R.drawable.global_images;
	}

	/** The placeholder of a device row's cover. */
	public int getDefaultCoverResId() {
		return R.drawable.global_images;
	}
}
