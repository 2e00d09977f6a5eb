package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Told to play a row of a song list. A listener overrides the form it needs: by position, or by
 * position and the list shown; each form hands on to the other.
 */
public interface OnItemPlayListener {

	default void onItemPlay(int position) {
		onItemPlay(position, null);
	}

	default void onItemPlay(int position, List<AlbumInfo> items) {
		onItemPlay(position);
	}
}
