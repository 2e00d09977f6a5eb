/*
 * Runnable that pushes the fragment's current items into its adapter, shows the empty view when
 * there are none, and then refreshes the fragment's play state.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.view.View;

import java.util.List;

/**
 * The runnable that is used to update UI components.
 */

final class ListRefresher implements Runnable {
    final TtpodFragment fragment;

    ListRefresher(TtpodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        List items = fragment.items;

        // Null and a size of zero both count as empty; the adapter below still receives the list
        // either way, even when it is null.
        if (items == null || items != null && items.size() <= 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshPlayState();
    }
}
