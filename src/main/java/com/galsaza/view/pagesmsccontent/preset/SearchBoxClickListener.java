package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

/**
 * A tap on the search box opens the search history popup over it, with the keyboard up.
 */
final class SearchBoxClickListener implements View.OnClickListener {
    final TTPodSearchFragment fragment;

    SearchBoxClickListener(TTPodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.searchHistory.showCentered(v);
    }
}
