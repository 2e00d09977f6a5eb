/*
 * Pops the host activity's support fragment back stack, leaving this registration page for the
 * screen below it.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

final class  RegisterBackClickListener  implements View.OnClickListener{
	final DoubanRegisterFragment owner;
	
	@Override
	public void onClick(View v) {
		owner.getActivity().getSupportFragmentManager().popBackStack();
	}

	RegisterBackClickListener( DoubanRegisterFragment Owner ) {
		owner = Owner;
	}
}
