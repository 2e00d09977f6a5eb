/*
 * Runs 60 seconds after a submit unless a callback removed it first. It only hides the progress
 * dialog, reaching the fragment through the listener's owner.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class  RegisterTimeoutTask  implements Runnable{
	final RegisterSubmitClickListener owner;
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(owner.owner.getActivity(), false, null);
	}
	
	RegisterTimeoutTask( RegisterSubmitClickListener owner ) {
		this.owner = owner;
	}
	
}
