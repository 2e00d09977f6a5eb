package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 * The Class CheckBoxClickListener is to monitor the click of checkbox.
 */
final class CheckBoxClickListener implements View.OnClickListener {
	final ImageView icon;
	final RecentSongAdapter adapter;
	/**
	 * Position is captured at bind time and passed with the icon, so the listener can redraw that
	 * row's checkbox.
	 */
	final int position;

	CheckBoxClickListener(RecentSongAdapter adapter, int position, ImageView icon) {
		this.adapter = adapter;
		this.position = position;
		this.icon = icon;
	}

	/*(non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		// A click is ignored while no listener is set.
		if (adapter.listener != null) {
		    adapter.listener.onItemChecked(position, icon);
		}
	}
}
