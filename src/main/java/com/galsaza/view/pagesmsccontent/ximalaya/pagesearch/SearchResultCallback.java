package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.model.TrackRecord2;
import com.galsaza.view.dialog.SearchResultListener;

final class SearchResultCallback implements SearchResultListener {
    final SearchMainFragment owner;
    SearchResultCallback(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    /**
     * Picking a history entry shows the tabs and runs a search using the entry's path as the
     * keyword.
     */
    @Override public final void onSelected(TrackRecord2 history) {
        owner.setTabsVisible(true);
        owner.search(history.path);
    }
}
