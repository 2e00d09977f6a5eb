/*
 * Handler for a TrackListAdapter more view. A tap passes the view captured at bind time and the
 * row position to the adapter's more listener when one has been set.
 */
package com.galsaza.adapter2;

import android.view.View;

import com.galsaza.model.ximalaya.Track;

final class TrackMoreListener implements View.OnClickListener {
	final TrackListAdapter adapter;
	final View view;
	final int position;
	final Track track;

	TrackMoreListener(TrackListAdapter adapter, View view, int position, Track track) {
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
