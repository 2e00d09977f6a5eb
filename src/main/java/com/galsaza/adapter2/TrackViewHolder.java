/*
 * Extends the search row holder with nickname, duration and more views for track rows.
 */
package com.galsaza.adapter2;

import android.widget.TextView;

public final class TrackViewHolder extends SearchViewHolder {
	public TextView nickname;
	public TextView duration;
	public TextView more;

	protected TrackViewHolder() {
	}
}
