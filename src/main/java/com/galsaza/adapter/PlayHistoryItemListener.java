/*
 * Callback for a tap on a play-history row, given its position and the list.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public abstract interface PlayHistoryItemListener
{
	public abstract void onItemClicked(int paramInt, List<AlbumInfo> paramList);
}
