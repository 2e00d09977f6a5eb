/*
 * Click handler for the more button that does nothing; it stores the owner fragment but never
 * reads it.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final NetRadioMenuFragment owner;

    EmptyClickListener(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
    }
}
