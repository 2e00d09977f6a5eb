/*
 * Pops the hosting activity's support fragment back stack when the back button is clicked, undoing
 * the last pushed menu level.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final NetRadioMenuFragment owner;

    BackClickListener(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
