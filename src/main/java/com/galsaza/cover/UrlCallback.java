/*
 * Callback that receives the resolved cover URL, or null when none was found.
 */
package com.galsaza.cover;

public interface UrlCallback {

	void onUrlLoaded(String url);
}
