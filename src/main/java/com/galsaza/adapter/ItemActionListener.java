package com.galsaza.adapter;

import com.galsaza.model.SearchHistoryRecord;

import java.util.List;

/**
 * Told when the action button of a MenuListAdapter row (remove from history) is tapped.
 */
public interface ItemActionListener {

	void onItemAction(int position, List<SearchHistoryRecord> items);
}
