/*
 * Resets a PlaylistFragment to its empty state: the hint and empty view are shown, loading stops,
 * and the adapter is emptied and redrawn when one exists.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class ClearListRunnable implements Runnable {
    final PlaylistFragment owner;

    ClearListRunnable(PlaylistFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hintView.setVisibility(View.VISIBLE);
        owner.setEmptyVisible(true);
        owner.setLoading(false);
        if (owner.adapter != null) {
            owner.adapter.setItems(null);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
