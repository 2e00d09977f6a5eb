/*
 * Pops the top entry of the host activity's support fragment back stack when the main item list's
 * back button is clicked.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final IHeartRadioMainFragment fragment;

    BackClickListener(IHeartRadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
