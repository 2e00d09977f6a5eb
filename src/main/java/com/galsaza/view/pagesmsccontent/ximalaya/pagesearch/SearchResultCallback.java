/*
 * Runs a search when an entry is chosen in the history popup. It reveals the tabs, then passes the
 * record's path as the keyword to SearchMainFragment.search.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.model.SearchHistoryRecord;
import com.galsaza.view.dialog.SearchResultListener;

final class SearchResultCallback implements SearchResultListener {
    final SearchMainFragment owner;
    SearchResultCallback(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onSelected(SearchHistoryRecord history) {
        owner.setTabsVisible(true);
        owner.search(history.path);
    }
}
