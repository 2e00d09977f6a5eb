package com.galsaza.media.favorite;

/**
 * Outcome of marking a song as liked or not liked on the speaker's music service.
 */
public interface FavoriteCallback {

	void onSuccess();

	void onError();
}
