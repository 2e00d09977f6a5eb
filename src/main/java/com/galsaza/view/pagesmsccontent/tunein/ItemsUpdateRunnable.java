/*
 * Applies a fetched menu item to the fragment. It copies the item's children into a new list,
 * shows or hides the empty view depending on whether that list is empty, gives the list to the
 * adapter and marks loading as complete.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.media.radio.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

final class ItemsUpdateRunnable implements Runnable{
    final ItemsCallback owner;
    final MenuItem item;

    ItemsUpdateRunnable(ItemsCallback owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // The adapter gets its own ArrayList rather than item.children itself, although the
        // elements are the same objects.
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.addAll(item.children);
        if (menuItems.size() <= 0) {
            this.owner.owner.showEmptyView();
        } else {
            this.owner.owner.hideEmptyView();
        }
        this.owner.owner.adapter.setItems(menuItems);
        // Set only after the items are in, pairing with setLoadComplete(false) in refreshData.
        this.owner.owner.finishLoading();
    }
}
