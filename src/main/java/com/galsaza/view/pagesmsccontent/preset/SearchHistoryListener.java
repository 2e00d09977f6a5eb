package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.model.SearchHistoryRecord;
import com.galsaza.view.dialog.SearchResultListener;

/**
 * A keyword picked or typed in the search history popup: the results of every tab are dropped and
 * the shown tab searches the new keyword from its first page.
 */
final class SearchHistoryListener implements SearchResultListener {
    final TTPodSearchFragment fragment;

    SearchHistoryListener(TTPodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(SearchHistoryRecord record) {
        if (record == null || record.path == null) {
            return;
        }
        String key = record.path.trim();
        TTPodSearchFragment.access$3600(fragment);
        if (fragment.tabIndex == 1) {
            fragment.searchAlbums(key);
        } else if (fragment.tabIndex == 2) {
            fragment.searchSongLists(key);
        } else {
            fragment.searchSongs(key);
        }
    }
}
