/*
 * Receives access-point scan results, or an error, from a scan request.
 */
package com.galsaza.media;

import com.galsaza.model.ApScanItem;

import java.util.List;

public interface ApListListener {

	void onError();

	void onApList(String result, List<ApScanItem> apList);
}
