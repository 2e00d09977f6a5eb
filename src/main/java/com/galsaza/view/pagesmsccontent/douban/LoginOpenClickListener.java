/*
 * Opens DoubanLoginFragment over the current page when the sign-in row is tapped.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galsaza.youzhuan.R;

final class LoginOpenClickListener implements View.OnClickListener
{
	final DoubanFragment fragment;
	
	@Override
	public void onClick(View v) {

		FragmentActivity activity = fragment.getActivity();
		
		DoubanLoginFragment loginFragment = new DoubanLoginFragment();
		FragmentManager manager = activity.getSupportFragmentManager();
		
		FragmentTransaction transaction = manager.beginTransaction();
		// Using add rather than replace keeps the page underneath, and the back-stack entry lets
		// BackPressClickListener pop back to it.
		transaction.add(R.id.vfrag, loginFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	LoginOpenClickListener(final DoubanFragment f) {
		this.fragment = f;
	}
}
