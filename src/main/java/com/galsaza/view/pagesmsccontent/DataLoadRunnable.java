/*
 * Task that hands observed data to MenuFragment.handleMenuEvent; the data must be a MenuEvent, or
 * the cast in run throws ClassCastException.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.playback.MenuEvent;

final class DataLoadRunnable implements Runnable {
    final MenuFragment owner;
    final Object data;

    DataLoadRunnable(MenuFragment owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        MenuFragment.handleMenuEvent(owner, (MenuEvent) data);
    }
}
