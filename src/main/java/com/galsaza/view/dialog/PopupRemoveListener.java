/*
 * Does the same per-row removal as the handler's listener, but is reached directly from the popup;
 * the popup's constructor installs it.
 */
package com.galsaza.view.dialog;

import com.galsaza.adapter.ItemActionListener;
import com.galsaza.model.SearchHistoryRecord;

import java.util.List;

final class PopupRemoveListener implements ItemActionListener {
	final SearchHistoryPopup popup;
	
	PopupRemoveListener(SearchHistoryPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onItemAction(int i, List<SearchHistoryRecord> items) {
		SearchHistoryRecord mInfo = items.get(i);
		popup.historyStore.removeRecord(mInfo);
		items.remove(i);
		popup.adapter.notifyDataSetChanged();
		
		// An empty list leaves no history to clear, so the footer is removed.
		if (popup.adapter.getItems().size() == 0) {
			popup.historyList.removeFooterView(popup.clearFooter);
		}
	}
}
