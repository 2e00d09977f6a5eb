/*
 * Receives the genres of one iHeartRadio category, or the request or parse error.
 */
package com.galsaza.media.radio;

import com.galsaza.media.radio.model.RadioCategory;

import java.util.List;

public interface CategoryListCallback {

	void onSuccess(List<RadioCategory> categories);

	void onFailure(Throwable error);
}
