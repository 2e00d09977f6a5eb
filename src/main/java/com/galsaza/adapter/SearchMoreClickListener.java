/*
 * Click handler for a search-result more button. It passes the captured position and the adapter's
 * current results to the more listener, if one is set at click time.
 */
package com.galsaza.adapter;

import android.view.View;

final class SearchMoreClickListener
		implements View.OnClickListener
{
	final SearchResultAdapter adapter;
	final int position;

	public final void onClick(View paramView)
	{
		if (this.adapter.moreClickListener != null)
			this.adapter.moreClickListener.onMoreClicked(this.position, this.adapter.results);
	}

	SearchMoreClickListener(SearchResultAdapter paramSearchResultAdapter, int paramInt)
	{
		this.adapter = paramSearchResultAdapter;
		this.position = paramInt;
	}
}
