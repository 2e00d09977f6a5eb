/*
 * Pops the top entry off the owning fragment's activity back stack when the back button is tapped,
 * returning from a page that was pushed with addToBackStack.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onClick(View view) {
        ownerFragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    BackClickListener(XimalayaClassifyFragment fragment) {
        ownerFragment = fragment;
    }
}
