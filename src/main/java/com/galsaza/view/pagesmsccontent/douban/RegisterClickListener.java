/*
 * Opens DoubanRegisterFragment over the login page when the register link is tapped.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galsaza.youzhuan.R;

final class RegisterClickListener implements View.OnClickListener
{
	final DoubanLoginFragment fragment;
	
	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		
		DoubanRegisterFragment registerFragment = new DoubanRegisterFragment();
		FragmentManager manager = activity.getSupportFragmentManager();
		
		FragmentTransaction transaction = manager.beginTransaction();
		// Adding with a back-stack entry keeps the login page below, so the pop in
		// BackPressClickListener returns to it.
		transaction.add(R.id.vfrag, registerFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	RegisterClickListener(final DoubanLoginFragment f) {
		this.fragment = f;
	}
}
