package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

/**
 * Back button handler: pops the top entry of the host activity's fragment back stack.
 */
final class  BackClickListener2  implements View.OnClickListener{
	final DoubanRegisterFragment owner;
	
	@Override
	public void onClick(View v) {
		owner.getActivity().getSupportFragmentManager().popBackStack();
	}

	BackClickListener2( DoubanRegisterFragment Owner ) {
		owner = Owner;
	}
}
