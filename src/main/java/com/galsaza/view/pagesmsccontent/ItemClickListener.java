/*
 * Forwards a tap on the menu list to MenuFragment.onMenuItemSelected.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AdapterSetupRunnable parent;

    ItemClickListener(AdapterSetupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        MenuFragment owner = parent.owner;
        ListView listView = parent.owner.menuList;
        // The tapped position indexes menuItems directly; this works because AdapterSetupRunnable
        // builds the adapter from that same list.
        MenuFragment.onMenuItemSelected(owner, position, parent.owner.menuItems.get(position));
    }
}
