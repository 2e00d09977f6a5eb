/*
 * Runnable that pushes a loaded item list into FavoriteContentFragment's content adapter, redraws
 * the list and then refreshes the play state.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.ItemAdapter;

final class AdapterUpdateRunnable implements Runnable {
    final FavoriteContentFragment fragment;
    final List items;

    AdapterUpdateRunnable(FavoriteContentFragment paramFavoriteContentFragment, List paramList) {
        this.fragment = paramFavoriteContentFragment;
        this.items = paramList;
    }

    @Override
    public final void run() {
        ItemAdapter adapter = this.fragment.getContentAdapter();
        // With no adapter yet, nothing changes, and the play state is not refreshed either.
        if (adapter == null) {
            return;
        }
        adapter.setData(this.items);
        adapter.notifyDataSetChanged();
        this.fragment.refreshPlayState();
    }
}
