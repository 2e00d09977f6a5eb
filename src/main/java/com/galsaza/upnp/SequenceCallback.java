/*
 * On a successful result it calls insertItem on the PlayQueueManager with the key and a fixed
 * level of 1, then playItem with the tag, in that order; the result map itself is not read.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class SequenceCallback implements ResultCallback {
	final PlayQueueManager target;
	final String key;
	final int level;
	final String tag;

	SequenceCallback(final PlayQueueManager src, final String k, final String t) {
		this.target = src;
		this.key = k;
		this.level = 1;
		this.tag = t;
	}

	@Override
	public final void onError(final Throwable t) {
	}

	@Override
	public final void onSuccess(final Map data) {
		this.target.insertItem(this.key, this.level);
		this.target.playItem(this.tag);
	}
}
