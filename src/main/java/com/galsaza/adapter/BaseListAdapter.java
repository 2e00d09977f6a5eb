package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;

/**
 * Base of the lists that load covers while the user scrolls: covers are not requested while
 * the list is flinging (setScrolling(true)), and the rows are bound again once it stops.
 * imageLoader is the one set by the owner; defaultImageLoader is shared by all such lists.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	private static ImageLoader sharedLoader;

	protected ImageLoader imageLoader;

	protected ImageLoader defaultImageLoader = sharedLoader();

	private volatile boolean scrolling = false;

	private static synchronized ImageLoader sharedLoader() {
		if (sharedLoader == null) {
			sharedLoader = new ImageLoader(WAApplication.instance);
		}
		return sharedLoader;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/** Rows are bound again without pause when scrolling ends. */
	public void setScrolling(boolean scrolling) {
		boolean changed = this.scrolling != scrolling;
		this.scrolling = scrolling;
		if (changed && !scrolling) {
			notifyDataSetChanged();
		}
	}

	public void setImageLoadEnabled(boolean enabled) {
		setScrolling(!enabled);
	}

	public boolean isScrolling() {
		return scrolling;
	}

	public boolean isImageLoadPaused() {
		return scrolling;
	}
}
