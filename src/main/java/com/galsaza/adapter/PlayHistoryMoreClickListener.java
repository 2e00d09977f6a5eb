/*
 * Click handler for a play-history row's more button. It passes the captured position and the
 * current item list to the adapter's more listener, if one is set when clicked.
 */
package com.galsaza.adapter;

import android.view.View;

final class PlayHistoryMoreClickListener
		implements View.OnClickListener
{
	final PlayHistoryAdapter adapter;
	final int position;

	@Override
	public final void onClick(View paramView)
	{
		if (this.adapter.moreListener != null)
			this.adapter.moreListener.onMoreClicked(this.position, this.adapter.items);
	}

	PlayHistoryMoreClickListener(PlayHistoryAdapter paramPlayHistoryAdapter, int paramInt)
	{
		this.adapter = paramPlayHistoryAdapter;
		this.position = paramInt;
	}
}
