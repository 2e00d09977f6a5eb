/*
 * Handles a tap on a list entry. It records the entry as the preset candidate, titles the popup,
 * shows a progress dialog with a 10 second fallback, and fetches the current queue so that
 * ListLoadCallback can open the popup.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.action.douban.UserSelectListenerApi;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueController;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

final class UserSelectListener implements UserSelectListenerApi
{
	final DoubanFragment fragment;
	
	@Override
	public void onUserSelected(final DoubanEntry user) {
		fragment.selectedKey = user.n;
		
		fragment.presetName = user.b;
		fragment.presetSource = user.e;
		
		fragment.presetPopup.setPresetTitle(user.b);
		WAApplication.instance.showProgressDialog(fragment.getActivity(), true,
		        fragment.getResources().getString(R.string.pleasewait));
		
		fragment.handler.postDelayed(new HideLoadingDelayedRunnable(fragment), 10000);
		
		QueueController.fetchCurrentQueue(new ListLoadCallback(fragment));
	}
	
	UserSelectListener(final DoubanFragment f) {
		this.fragment = f;
	}
}
