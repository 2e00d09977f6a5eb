package com.galsaza.adapter;

/**
 * AlbumListAdapter modes: FAVORITE rows have a button that updates the entry (remove from the
 * favourites); NORMAL rows have none.
 */
public enum ListMode {
	NORMAL, FAVORITE
}
