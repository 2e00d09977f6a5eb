/*
 * Click handler for a station row's more button. On each click it reads the adapter's action
 * listener and, if one is set, passes the captured position and the adapter's current station
 * list.
 */
package com.galsaza.adapter;

import android.view.View;

final class MyStationClickListener
		implements View.OnClickListener
{
	final MyStationAdapter adapter;
	final int position;

	MyStationClickListener(MyStationAdapter paramMyStationAdapter, int paramInt)
	{
		this.adapter = paramMyStationAdapter;
		this.position = paramInt;
	}

	public final void onClick(View paramView)
	{
		if (this.adapter.actionListener != null)
			this.adapter.actionListener.onMoreClicked(this.position, this.adapter.stations);
	}
}
