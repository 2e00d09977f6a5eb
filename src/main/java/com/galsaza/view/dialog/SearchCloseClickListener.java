/*
 * Back-button handler for the search history popup: it hides the soft keyboard, then dismisses,
 * which reloads stored history.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener {
	final SearchHistoryPopup popup;
	
	SearchCloseClickListener(SearchHistoryPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(View view) {
		popup.searchView.hideSoftKeyboard();
		popup.dismiss();
	}
}
