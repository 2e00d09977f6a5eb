/*
 * Switches a PlaylistFragment to its empty state after an empty or failed queue load: empty view
 * and hint are shown, loading stops, and the list is hidden but keeps its layout space.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class LoadFailedRunnable implements Runnable {
    final ListLoadCallback parent;

    @Override
    public final void run() {
        parent.owner.setEmptyVisible(true);
        parent.owner.setLoading(false);
        parent.owner.hintView.setVisibility(View.VISIBLE);
        parent.owner.listView.setVisibility(View.INVISIBLE);
    }

    LoadFailedRunnable(ListLoadCallback parent) {
        this.parent = parent;
    }
}
