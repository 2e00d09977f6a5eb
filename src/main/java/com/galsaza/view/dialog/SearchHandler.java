/*
 * Handler owned by a search history popup that swaps the list's adapter according to the message
 * code. Code 1 shows suggestion strings from a JSON reply, and code 2 shows stored history.
 * Messages are ignored once the popup's list or context is null.
 */
package com.galsaza.view.dialog;

import android.os.Handler;
import android.os.Message;

import com.galsaza.adapter.MenuListAdapter;
import com.galsaza.model.SearchHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchHandler extends Handler {
	final SearchHistoryPopup popup;
	
	SearchHandler(SearchHistoryPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (popup.historyList == null)
			return;
		if (popup.context == null)
			return;
		
		switch (msg.what) {
		case 1:
			// This only applies while the popup's keyword is ttpod_search; for other keywords what
			// 1 does nothing.
			if ("ttpod_search".equals(popup.getKeyword())) {
				try {
					List<SearchHistoryRecord> aList;
					// msg.obj must be a JSON string holding a data array; a missing array or bad
					// JSON throws JSONException and leaves the list untouched.
					JSONObject jResult = new JSONObject((String) msg.obj);
					JSONArray jData = jResult.getJSONArray("data");
					if (jData != null && jData.length() > 0) {
						aList = new ArrayList<SearchHistoryRecord>();
						
						for (int i = 0; i < jData.length(); i++) {
							SearchHistoryRecord record = new SearchHistoryRecord();
							// Each array element becomes a record whose path is that string; for
							// example, data ["a","b"] gives two rows.
							record.path = jData.getString(i);
							record.timestamp = System.currentTimeMillis();
							record.url = popup.getKeyword();
							aList.add(record);
						}
						
						popup.adapter = new MenuListAdapter(popup.context, aList, true);
						popup.historyList.setAdapter(popup.adapter);
						// Suggestions are not stored history, so they get no clear footer and no
						// removal listener.
						popup.historyList.removeFooterView(popup.clearFooter);
					} else {
						aList = new ArrayList<SearchHistoryRecord>();
						popup.adapter = new MenuListAdapter(popup.context, aList, true);
						popup.historyList.setAdapter(popup.adapter);
						popup.historyList.removeFooterView(popup.clearFooter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		// what 2: reloads stored history, adds the clear footer when history is not empty and
		// restores per-item removal.
		case 2:
			List<SearchHistoryRecord> aList = popup.historyStore.loadHistory(popup.getKeyword());
	        popup.adapter = new MenuListAdapter(popup.context, aList, false);
			popup.historyList.setAdapter(popup.adapter);
			popup.historyList.removeFooterView(popup.clearFooter);
			if (aList != null && !aList.isEmpty())
				popup.historyList.addFooterView(popup.clearFooter);
			popup.adapter.setItemListener(new HistoryRemoveListener(this));
			break;
		default:
			break;
		}
	}
}
