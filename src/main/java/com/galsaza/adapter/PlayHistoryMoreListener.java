/*
 * Callback for a play-history more button, given the row position and the list.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public abstract interface PlayHistoryMoreListener
{
	public abstract void onMoreClicked(int paramInt, List<AlbumInfo> paramList);
}
