/*
 * Receives a resolved image URL, which may be null on failure.
 */
package com.galsaza.media;

public interface UrlCallback {

	void onUrlResolved(String url);

}
