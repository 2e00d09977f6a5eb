/*
 * Receiver for a parsed list of SoundItem or the failure cause.
 */
package com.galsaza.api.json;

import java.util.List;

public interface SoundItemsCallback {
	public void onSuccess(List<SoundItem> results);
	public void onError(Throwable error);
}
