/*
 * Receives the iHeartRadio category list, or the request or parse error.
 */
package com.galsaza.media.iheartradio;

import com.galsaza.media.iheartradio.model.Category;

import java.util.List;

public interface CategoriesLoadCallback {

	void onLoaded(List<Category> categories);

	void onError(Throwable error);
}
