/*
 * Receiver for a parsed list of Zhubo records or the failure cause.
 */
package com.galsaza.api.json;

import java.util.List;

public interface ZhuboListCallback {
	public void onSuccess(List<Zhubo> results);
	public void onError(Throwable error);
}
