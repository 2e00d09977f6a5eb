/*
 * Handles taps in the search history list. The clear footer wipes both the stored and the shown
 * history for the keyword. Any other row refreshes its record in the store, fills the search box
 * and closes the popup before notifying the listener.
 */
package com.galsaza.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.SearchHistoryRecord;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchHistoryPopup popup;
	
	HistoryItemClickListener(SearchHistoryPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id)
    {
		// The footer arrives as a position after the items, so it is recognised by view identity
		// instead.
		if (v == popup.clearFooter) {
			popup.historyStore.clearHistory(popup.getKeyword());
			
	    	popup.adapter.getItems().clear();
	    	popup.adapter.notifyDataSetChanged();
	    	popup.historyList.removeFooterView(popup.clearFooter);
		} else {
	        // The record is taken before dismiss, which clears and refills the adapter's list from
	        // the store.
	        SearchHistoryRecord record = (SearchHistoryRecord) popup.adapter.getItems().get(position);
	        record.timestamp = System.currentTimeMillis();
	        record.url = popup.getKeyword();
	        popup.historyStore.updateRecord(record);
	       	
	       	popup.searchView.setInputText(record.path);
	       	popup.searchView.hideSoftKeyboard();
			popup.dismiss();
			if (popup.listener != null)
				popup.listener.onSelected(record);
		}
    }
}
