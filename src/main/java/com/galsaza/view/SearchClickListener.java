/*
 * Search button handler that passes the input's text to searchListener.onSearch, unchanged and
 * untrimmed.
 */
package com.galsaza.view;

import android.view.View;

final class SearchClickListener
    implements android.view.View.OnClickListener
{

    final SearchView searchView;

    SearchClickListener(SearchView searchview)
    {
        searchView = searchview;
    }

    public final void onClick(View view)
    {
        // When no listener is set, the click does nothing.
        if (searchView.searchListener != null)
        {
            searchView.searchListener.onSearch(searchView.vinputer.getText().toString());
        }
    }
}
