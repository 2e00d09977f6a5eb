/*
 * Shows the fragment's preset dialog centred over rootView and fills it with the fetched queue
 * items. It does nothing when the dialog is missing or already showing, so a second reply does not
 * reopen or refill an open dialog.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.Gravity;

import java.util.List;

final class PlaylistPopupTask implements Runnable {
    final PlaylistFetchCallback callback;
    final List items;

    PlaylistPopupTask(PlaylistFetchCallback callback, List list) {
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final void run() {
        if (this.callback.owner.presetDialog != null && !this.callback.owner.presetDialog.isShowing()) {
            this.callback.owner.presetDialog.showAtLocation(this.callback.owner.rootView, Gravity.CENTER, 0, 0);
            this.callback.owner.presetDialog.postPresetList(this.items);
        }
    }
}
