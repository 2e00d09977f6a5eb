/*
 * Caches the views of one search-result row, with the root used as the row's click target.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class SearchResultHolder
{
	TextView songName;
	TextView singerName;
	TextView duration;
	Button moreButton;
	View root;
	final SearchResultAdapter adapter;

	SearchResultHolder(SearchResultAdapter paramSearchResultAdapter)
	{
		this.adapter = paramSearchResultAdapter;
	}
}
