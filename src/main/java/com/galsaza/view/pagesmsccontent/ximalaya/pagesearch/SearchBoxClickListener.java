/*
 * Opens the search history popup, centered on the tapped search box. Choosing an entry there
 * starts a search.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
    final SearchMainFragment owner;
    SearchBoxClickListener(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onClick(View v) {
        owner.dialog.showCentered(v);
    }
}
