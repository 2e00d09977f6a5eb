/*
 * Receiver for one page of typed results, or a bare failure signal.
 */
package com.galsaza.api.json;

import com.galsaza.model.ximalaya.PagedResults;

public interface PageResultCallback<T> {
	public void onSuccess(PagedResults<T> result);
	public void onFailure();
}
