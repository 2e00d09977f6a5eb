/*
 * Back button handler: pops the top entry off the activity's fragment back stack, which returns to
 * the previous page.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final TtpodFragment owner;

	@Override
	public void onClick(View v) {
		owner.getActivity().getSupportFragmentManager().popBackStack();
	}

	BackClickListener(TtpodFragment owner) {
		this.owner = owner;
	}
}
