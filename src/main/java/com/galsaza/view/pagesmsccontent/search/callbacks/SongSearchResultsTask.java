/*
 * Runs on the handler after album results arrive and shows the fragment's whole albumList as item
 * type 1. The empty label is revealed when that list is null or empty. Nothing happens when the
 * fragment has no list adapter.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;

import java.util.List;

final class SongSearchResultsTask implements Runnable {
    final SongSearchCallback callback;

    SongSearchResultsTask(SongSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        SearchResultAdapter adapter = this.callback.owner.getListAdapter();
        if (adapter != null) {
            List value = this.callback.owner.albumList;
            if (value == null || value.size() <= 0) {
                this.callback.owner.emptyLabel.setVisibility(View.VISIBLE);
            }
            adapter.setItemType(1);
            adapter.setData(value);
            adapter.notifyDataSetChanged();
        }
    }
}
