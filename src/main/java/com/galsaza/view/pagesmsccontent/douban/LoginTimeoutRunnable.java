/*
 * Posted by LoginClickListener 60 seconds ahead; unless a login result clears the handler first,
 * it hides the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

final class LoginTimeoutRunnable implements Runnable
{
	final LoginClickListener clickListener;
	
	@Override
	public void run() {
		WAApplication.instance.showProgressDialog(clickListener.fragment.getActivity(), false,
				                        null);
	}
	
	LoginTimeoutRunnable(final LoginClickListener c) {
		this.clickListener = c;
	}
}
