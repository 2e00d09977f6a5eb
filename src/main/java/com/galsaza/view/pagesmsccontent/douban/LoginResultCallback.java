/*
 * Handles the login answer for DoubanLoginFragment. It hides the progress dialog and shows a toast
 * for any recognised status. On success it stores the credentials and posts
 * ReplaceFragmentRunnable to show DoubanFragment.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.action.douban.UserStore;
import com.galsaza.upnp.TrackListener;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

final class LoginResultCallback implements TrackListener
{
	final DoubanLoginFragment fragment;

	@Override
	public void onTrack(final DoubanEntry track) {
	    WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);

	    String status = track.m.trim();
        
        // Statuses "1" to "6" each pick their own message. Any other value, for example "7",
        // leaves resId at 0, so no toast is shown.
        int resId = 0;
        
        if (status.equals("1")) {
        	resId = R.string.douban_login_1;
        } else if (status.equals("2")) {
        	resId = R.string.douban_login_2;
        } else if (status.equals("3")) {
        	resId = R.string.douban_login_3;
        } else if (status.equals("4")) {
        	resId = R.string.douban_login_4;
        } else if (status.equals("5")) {
        	resId = R.string.douban_login_5;
        } else if(status.equals("6")) {
        	resId = R.string.douban_login_6;
        }
        
		if (resId != 0) {
			WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(resId));
        }
		// Only status "1" counts as success; any other status returns here and the login page
		// stays on screen.
		boolean loginSuccess = false;
		if (track.m != null && track.m.trim().equals("1")) {
			loginSuccess = true;
		}
		
		if (!loginSuccess) {
			return;
		}
		
		UserStore.save(track.a, track.j);
		
	    // Clearing the handler cancels the pending LoginTimeoutRunnable before the page switch is
	    // posted.
	    if (fragment.handler != null) {
	        fragment.handler.removeCallbacksAndMessages(null);
	    }
	    fragment.handler.post(new ReplaceFragmentRunnable(this, track, status));
	}
	
	@Override
	public void onError() {
		WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
		
		if (fragment.handler != null) {
			fragment.handler.removeCallbacksAndMessages(null);
		}
		
		// Request failures reuse the douban_login_2 message.
		WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.douban_login_2));
	}
	
	LoginResultCallback(final DoubanLoginFragment f) {
		this.fragment = f;
	}
}
