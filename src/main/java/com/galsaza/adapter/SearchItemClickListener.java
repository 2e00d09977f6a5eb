/*
 * Click handler for a whole search-result row. It passes only the captured position to the
 * adapter's item listener, if one is set when clicked.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchItemClickListener
		implements View.OnClickListener
{
	final SearchResultAdapter adapter;
	final int position;

	SearchItemClickListener(SearchResultAdapter paramSearchResultAdapter, int paramInt)
	{
		this.adapter = paramSearchResultAdapter;
		this.position = paramInt;
	}

	public final void onClick(View paramView)
	{
		if (this.adapter.itemClickListener != null)
			this.adapter.itemClickListener.onItemClicked(this.position);
	}
}
