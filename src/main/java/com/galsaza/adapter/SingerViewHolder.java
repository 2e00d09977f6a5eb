package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title and icon of one SingerAdapter row.
 */
final class SingerViewHolder
{
	public TextView title;
	public ImageView icon;
	final SingerAdapter adapter;

	SingerViewHolder(SingerAdapter paramSingerAdapter)
	{
		this.adapter = paramSingerAdapter;
	}
}
