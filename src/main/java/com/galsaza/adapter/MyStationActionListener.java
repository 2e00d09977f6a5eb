/*
 * Callback for a station row's more button, given the row position and the station list.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public abstract interface MyStationActionListener
{
	public abstract void onMoreClicked(int paramInt, List<AlbumInfo> paramList);
}
