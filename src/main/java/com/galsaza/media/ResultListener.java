/*
 * Receives a DeviceProperty result, or an error, from a request.
 */
package com.galsaza.media;

import com.galsaza.model.DeviceProperty;

public interface ResultListener {

	void onError();

	void onResult(DeviceProperty property);
}
