package com.galsaza.media.radio;

import com.galsaza.model.AlbumInfo;

/**
 * Receives a resolved TuneIn station: the Tune reply as text and the station as a song whose
 * playUri is its stream.
 */
public interface ResolveCallback {

	void onResolved(String content, AlbumInfo albumInfo);
}
