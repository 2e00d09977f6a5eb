/*
 * Validates a submitted search, stores it as a history record under the popup's keyword, closes
 * the popup and reports the record to its listener.
 */
package com.galsaza.view.dialog;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.SearchHistoryRecord;
import com.galsaza.utils.TextValidator;
import com.galsaza.view.SearchListener;
import com.galsaza.youzhuan.R;

final class SearchSubmitListener implements SearchListener {
	final SearchHistoryPopup popup;
	
	SearchSubmitListener(SearchHistoryPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onSearch(String input) {
		if (input == null || input.trim().length() == 0) {
			// Blank or whitespace-only input just shows a toast; popup.context must be an Activity
			// for these casts.
			WAApplication.instance.showToast((Activity) popup.context, WAApplication.instance.getString(R.string.msg_ttpod_search_no_key));
			return;
		}
		if (!TextValidator.isValidLength(input)) {
			WAApplication.instance.showToast((Activity) popup.context, WAApplication.instance.getString(R.string.msg_ttpod_search_key_length_error));
			return;
		}
		popup.searchView.hideSoftKeyboard();
		SearchHistoryRecord record = new SearchHistoryRecord();
		// The input is stored trimmed, so "  jazz " becomes "jazz".
		record.path = input.trim();
		record.timestamp = System.currentTimeMillis();
		record.url = popup.getKeyword();
		popup.historyStore.saveRecord(record);
		// The record is saved before dismiss so that the reload inside dismiss includes it.
		popup.dismiss();
		if (popup.listener != null)
			popup.listener.onSelected(record);
	}
}
