package com.galsaza.adapter;

import android.content.Context;

/**
 * The queue playing on the current speaker: a tap plays that entry. The entry now playing is
 * highlighted.
 */
public final class PlayQueueAdapter extends SongRowsAdapter {

	private OnItemPlayListener playListener;

	public PlayQueueAdapter(Context context) {
		super(context);
	}

	public final void setOnItemPlayListener(OnItemPlayListener listener) {
		this.playListener = listener;
	}

	@Override
	protected boolean hasMoreButton() {
		return false;
	}

	@Override
	protected void onRowClick(int position) {
		if (playListener != null) {
			playListener.onItemPlay(position, items);
		}
	}
}
