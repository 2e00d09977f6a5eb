/*
 * Removes one history row when its item action fires, deleting it from the store and then from the
 * shown list, reached through the search handler's popup.
 */
package com.galsaza.view.dialog;

import com.galsaza.adapter.ItemActionListener;
import com.galsaza.model.SearchHistoryRecord;

import java.util.List;

final class HistoryRemoveListener implements ItemActionListener {
	final SearchHandler handler;
	
	HistoryRemoveListener(SearchHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onItemAction(int i, List<SearchHistoryRecord> aList) {
		SearchHistoryRecord mInfo = aList.get(i);
		handler.popup.historyStore.removeRecord(mInfo);
		aList.remove(i);
		handler.popup.adapter.notifyDataSetChanged();
		
		// Once the last row is gone there is nothing to clear, so the footer goes too.
		if (handler.popup.adapter.getItems().size() == 0) {
			handler.popup.historyList.removeFooterView(handler.popup.clearFooter);
		}
	}
}
