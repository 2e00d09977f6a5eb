/*
 * Click handler for a FullTrackAdapter more view. It passes the more view captured at bind time
 * and the row position to the adapter's more listener, and does nothing when none is set.
 */
package com.galsaza.adapter2;

import android.view.View;

import com.galsaza.model.ximalaya.Track;

final class FullTrackMoreListener implements View.OnClickListener {
	final FullTrackAdapter adapter;
	final View view;
	final int position;
	final Track track;

	FullTrackMoreListener(FullTrackAdapter adapter, View view, int position, Track track) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
		this.track = track;
	}

	@Override
	public final void onClick(View v) {
		if (null != adapter.moreListener) {
			adapter.moreListener.onTrackMoreClick(view, position);
		}
	}
}
