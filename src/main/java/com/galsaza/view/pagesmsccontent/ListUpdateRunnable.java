/*
 * Shows a loaded play queue: a fresh adapter from createAdapter is filled with the items, loading
 * and the hint are hidden, and the list is shown.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import java.util.List;

final class ListUpdateRunnable implements Runnable {
    final ListLoadCallback parent;
    final List items;

    @Override
    public final void run() {
        // A header added by SpotifyHeaderRunnable is removed before the new adapter is set;
        // getChildCount serves as the check for existing rows.
        if (parent.owner.listView.getChildCount() > 0) {
            parent.owner.listView.removeHeaderView(parent.owner.headerView);
        }
        parent.owner.listView.setAdapter(PlaylistFragment.createAdapter(parent.owner));
        parent.owner.adapter.setItems(items);
        parent.owner.adapter.notifyDataSetChanged();
        parent.owner.setLoading(false);
        parent.owner.hintView.setVisibility(View.INVISIBLE);
        parent.owner.listView.setVisibility(View.VISIBLE);
    }

    ListUpdateRunnable(ListLoadCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }
}
