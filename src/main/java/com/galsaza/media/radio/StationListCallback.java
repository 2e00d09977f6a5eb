/*
 * Receives the live stations found by a genre's name, or the load error.
 */
package com.galsaza.media.radio;

import com.galsaza.media.radio.model.RadioStation;

import java.util.List;

public interface StationListCallback {

	void onSuccess(List<RadioStation> stations);

	void onFailure(Throwable error);
}
