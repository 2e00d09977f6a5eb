/*
 * Callback for a search-result more button, given the row position and the results.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public abstract interface SearchMoreListener
{
	public abstract void onMoreClicked(int paramInt, List<AlbumInfo> paramList);
}
