package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title and icon of one singer row built by TtpodAdapter.
 */
final class SingerItemHolder
{
	public TextView title;
	public ImageView icon;
	final TtpodAdapter adapter;

	SingerItemHolder(TtpodAdapter paramTtpodAdapter)
	{
		this.adapter = paramTtpodAdapter;
	}
}
