/*
 * Posted by PlaylistLoadCallback with a loaded queue, it shows the fragment's popup and fills it
 * with that queue.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.Gravity;

import java.util.List;

/**
 * Shows the queue popup centred on the page (the root view the page inflated).
 */
final class ShowQueuePopupRunnable implements Runnable {
    final PlaylistLoadCallback callback;
    final List items;

    ShowQueuePopupRunnable(PlaylistLoadCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        // Nothing happens if the popup is null or already showing, so a second result that arrives
        // while the popup is open is dropped.
        if (this.callback.fragment.popup != null && !this.callback.fragment.popup.isShowing()) {
            this.callback.fragment.popup.showAtLocation(this.callback.fragment.rootView, Gravity.CENTER, 0, 0);
            this.callback.fragment.popup.setItems(this.items);
        }

    }
}
