/*
 * Caches the icon, the title and the three song lines of one rank entry row for reuse.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RankItemHolder
{
	public TextView title;
	public TextView song1;
	public TextView song2;
	public TextView song3;
	public ImageView icon;
	final TtpodAdapter adapter;

	RankItemHolder(TtpodAdapter paramTtpodAdapter)
	{
		this.adapter = paramTtpodAdapter;
	}
}
