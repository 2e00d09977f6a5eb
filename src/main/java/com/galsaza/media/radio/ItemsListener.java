package com.galsaza.media.radio;

import com.galsaza.media.radio.menu.MenuItem;

/**
 * Receives a TuneIn menu fetched by NetRadioApi.fetchItems: onStart when the request goes out,
 * onItems with the menu (an empty one when the request failed).
 */
public interface ItemsListener {

	void onItems(MenuItem item);

	void onStart();
}
