/*
 * Routes a tapped list row to the owner fragment by the menu item's type. "link" opens a nested
 * fetched menu, "audio" resolves and plays the item, and anything else shows the item's children
 * as sections.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.media.radio.menu.MenuItem;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final NetRadioMenuFragment owner;

    ItemClickListener(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's first position is not an adapter item
        MenuItem item = (MenuItem) this.owner.adapter.getItems().get(position - 1);
        // A null type takes the same sections path as an unknown type, and it must be checked
        // before equals is called on it.
        if (item.type == null) {
            owner.openSections(item);
        } else {
            if (item.type.equals("link"))
                owner.openLink(item);
            else if (item.type.equals("audio"))
                owner.playAudio(item);
            else
                owner.openSections(item);
        }
    }
}
