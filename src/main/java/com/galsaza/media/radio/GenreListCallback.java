/*
 * Receives the iHeartRadio genre list, or the request or parse error.
 */
package com.galsaza.media.radio;

import com.galsaza.media.radio.model.RadioGenre;

import java.util.List;

public interface GenreListCallback {

	void onSuccess(List<RadioGenre> genres);

	void onFailure(Throwable error);
}
