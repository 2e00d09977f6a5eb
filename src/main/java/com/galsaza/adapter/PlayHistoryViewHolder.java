/*
 * Caches the views of one play-history row, including its root view, which receives the row click
 * listener.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PlayHistoryViewHolder
{
	TextView songName;
	TextView singer;
	ImageView icon;
	View root;
	ImageView moreButton;
	final PlayHistoryAdapter adapter;

	PlayHistoryViewHolder(PlayHistoryAdapter paramPlayHistoryAdapter)
	{
		this.adapter = paramPlayHistoryAdapter;
	}
}
