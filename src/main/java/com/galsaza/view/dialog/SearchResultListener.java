/*
 * Receives the history record that was chosen or newly submitted in the search popup.
 */
package com.galsaza.view.dialog;

import com.galsaza.model.SearchHistoryRecord;

public interface SearchResultListener {
	void onSelected(SearchHistoryRecord record);
}
