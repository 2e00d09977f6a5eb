/*
 * Runs after a registration answer. Only the exact result "ok" shows a success toast and adds a
 * fresh DoubanLoginFragment to the content container; any other result does nothing here.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class RegisteredRunnable implements Runnable
{
	final RegisterCallback callback;
	final String result;
	
	@Override
	public void run() {
		if (result.equals("ok")) {
			WAApplication
	                .instance
	                .showToast(
	                		callback.owner.getActivity(),
	                		callback.owner
	                                .getString(R.string.douban_result_success_registered));
			
			FragmentActivity activity = callback.owner.getActivity();
			
			DoubanLoginFragment fragment = new DoubanLoginFragment();
			FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // This add is not recorded on the back stack, so a later popBackStack does not undo
            // it.
            transaction.add(R.id.vfrag, fragment);
            transaction.commit();
		}
	}
	
	RegisteredRunnable(final RegisterCallback c, final String r) {
		this.callback = c;
		this.result = r;
	}
}
