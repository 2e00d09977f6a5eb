/*
 * After a successful login, builds a new DoubanFragment that carries the signed-in entry, replaces
 * the container's contents with it, and logs the status.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

final class ReplaceFragmentRunnable implements Runnable
{
	final LoginResultCallback callback;
	final DoubanEntry user;
	final String status;
	
	ReplaceFragmentRunnable(final LoginResultCallback c, final DoubanEntry u, final String s) {
		this.callback = c;
		this.user = u;
		this.status = s;
	}
	
    @Override
    public void run() {
    	DoubanFragment fragment = new DoubanFragment();
		// The user is set before commit because UpdateUserViewRunnable later reads currentUser
		// from this fragment.
		fragment.setCurrentUser(user);
		
		FragmentActivity activity = callback.fragment.getActivity();
		
		FragmentManager manager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace removes the login page from the container and records no back-stack entry.
		transaction.replace(R.id.vfrag, fragment);
		transaction.commit();
		
		Log.v("mdslv", "#4 douban login query...." + status);
    }
}
