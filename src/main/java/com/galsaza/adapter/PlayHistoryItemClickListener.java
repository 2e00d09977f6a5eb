/*
 * Click handler for a whole play-history row. It forwards the captured position and the adapter's
 * current item list to the item listener, if one is set at click time.
 */
package com.galsaza.adapter;

import android.view.View;

final class PlayHistoryItemClickListener
		implements View.OnClickListener
{
	final PlayHistoryAdapter adapter;
	final int position;

	PlayHistoryItemClickListener(PlayHistoryAdapter paramPlayHistoryAdapter, int paramInt)
	{
		this.adapter = paramPlayHistoryAdapter;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView)
	{
		if (this.adapter.itemListener != null)
			this.adapter.itemListener.onItemClicked(this.position, this.adapter.items);
	}
}
