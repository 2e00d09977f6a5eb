/*
 * Holds the title, cover and more-button views of one station row, stored as the row's tag for
 * reuse.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyStationViewHolder
{
	TextView title;
	ImageView icon;
	ImageView more;
	final MyStationAdapter adapter;

	MyStationViewHolder(MyStationAdapter paramMyStationAdapter)
	{
		this.adapter = paramMyStationAdapter;
	}
}
