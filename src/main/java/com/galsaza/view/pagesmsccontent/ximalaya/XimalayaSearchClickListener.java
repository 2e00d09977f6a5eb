/*
 * Opens a new SearchMainFragment on each tap of the menu's more button. It adds the page over
 * R.id.vfrag and onto the back stack, so popping returns to the category menu.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galsaza.view.pagesmsccontent.ximalaya.pagesearch.SearchMainFragment;
import com.galsaza.youzhuan.R;

final class XimalayaSearchClickListener implements View.OnClickListener {
    final XimalayaMenuFragment ownerFragment;

    @Override
    public final void onClick(View view) {
        SearchMainFragment searchFrag = new SearchMainFragment();
        FragmentTransaction transaction = ownerFragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.vfrag, searchFrag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    XimalayaSearchClickListener(XimalayaMenuFragment fragment) {
        ownerFragment = fragment;
    }
}
