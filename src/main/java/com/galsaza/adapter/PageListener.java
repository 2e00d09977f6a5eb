package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Told when the "more" button of a song row is tapped: the row and the list it indexes.
 */
public interface PageListener {

	void onPageLoaded(int position, List<AlbumInfo> items);
}
