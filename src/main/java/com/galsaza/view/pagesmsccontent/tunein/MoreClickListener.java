/*
 * Click listener that NetRadioFragment.bindListeners attaches to its more button, which initViews
 * hides.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    final NetRadioFragment fragment;

    MoreClickListener(NetRadioFragment fragment1) {
        fragment = fragment1;
	}

	@Override
	public final void onClick(View view) {
	}
}
