package com.galsaza.media.netradio;

import com.galsaza.media.radio.menu.MenuItem;

/**
 * Receives the TuneIn top menu loaded by NetRadioApi.load; hideLoading when it could not be
 * loaded.
 */
public interface ItemsListener {

	void onDataLoaded(MenuItem item);

	void hideLoading();
}
