package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Told which row of a song list was acted on, with the list the position indexes.
 */
public interface ListLoadListener {

	void onListLoaded(int position, List<AlbumInfo> items);
}
