/*
 * Receives fetched menu items and posts an ItemsUpdateRunnable to the fragment's handler, so the
 * list is updated on that handler's thread. Nothing is posted when the handler is null, and the
 * start notification is ignored.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.media.radio.ItemsListener;
import com.galsaza.media.radio.menu.MenuItem;

final class ItemsCallback implements ItemsListener {
    final NetRadioMenuFragment owner;

    ItemsCallback(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItems(MenuItem item) {
        if (this.owner.handler != null)
            this.owner.handler.post(new ItemsUpdateRunnable(this, item));
    }

    @Override
    public final void onStart() {
    }
}
