package com.galsaza.media.favorite;

/**
 * Outcome of a favourite / like request: onSuccess when the request went through, onError
 * otherwise.
 */
public interface FavoriteCallback {

	void onSuccess();

	void onError();
}
