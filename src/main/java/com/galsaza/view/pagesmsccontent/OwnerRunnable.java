/*
 * Runnable that calls refresh on the ScrollHost it was built with.
 */
package com.galsaza.view.pagesmsccontent;

final class OwnerRunnable implements Runnable {
    final ScrollHost owner;

    OwnerRunnable(ScrollHost paramScrollHost) {
        this.owner = paramScrollHost;
    }

    @Override
    public final void run() {
        this.owner.refresh();
    }
}
