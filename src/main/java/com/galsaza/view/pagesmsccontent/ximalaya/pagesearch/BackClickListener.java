/*
 * Handles the search page's back button by popping the hosting activity's support fragment back
 * stack, which removes its top entry.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SearchMainFragment owner;
    BackClickListener(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
