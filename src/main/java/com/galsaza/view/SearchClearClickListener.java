/*
 * Click handler for SearchView's clear button that empties the input field vinputer and hides the
 * clear button vdel.
 */
package com.galsaza.view;

import android.view.View;

final class SearchClearClickListener
    implements android.view.View.OnClickListener
{

    final SearchView searchView;

    SearchClearClickListener(SearchView searchview)
    {
        searchView = searchview;
    }

    public final void onClick(View view)
    {
        searchView.vinputer.setText("");
        // Emptying the field also hides the clear button.
        searchView.vdel.setVisibility(View.GONE);
    }
}
