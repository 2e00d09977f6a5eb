package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Told when a song sheet or album row of a search result list is tapped, to open it.
 */
public interface ListItemListener {

	void onListItemClick(int position, List<AlbumInfo> items);
}
