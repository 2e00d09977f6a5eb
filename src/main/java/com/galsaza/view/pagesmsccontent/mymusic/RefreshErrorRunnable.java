/*
 * Posted by UsbLoadCallback.onError to refresh the bar's adapter once the USB row has been reset
 * to empty.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshErrorRunnable implements Runnable {
    final UsbLoadCallback callback;

    RefreshErrorRunnable(UsbLoadCallback loader) {
        this.callback = loader;
    }

    @Override
    public final void run() {
        this.callback.outerFragment.adapter.refreshVisibleItems();
    }
}
