/*
 * Receives the live stations found by a name, or the request or parse error.
 */
package com.galsaza.media.iheartradio;

import com.galsaza.media.iheartradio.model.StationGroup;

import java.util.List;

public interface ItemsLoadCallback {

	void onLoaded(List<StationGroup> stations);

	void onError(Throwable error);
}
