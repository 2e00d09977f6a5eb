/*
 * Posted by UsbLoadCallback.onResult to redraw the bar's rows once the USB row holds the new
 * tracks.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshRunnable implements Runnable {
    final UsbLoadCallback callback;

    RefreshRunnable(UsbLoadCallback loader) {
        this.callback = loader;
    }

    @Override
    public final void run() {
        this.callback.outerFragment.adapter.refreshVisibleItems();
    }
}
