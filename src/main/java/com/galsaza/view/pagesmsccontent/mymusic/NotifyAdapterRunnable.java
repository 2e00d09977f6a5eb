/*
 * Redraws the tabs fragment's adapter when run; the null check skips the call if that adapter has
 * not been made yet.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class NotifyAdapterRunnable implements Runnable {
	final MyMusicTabsFragment fragment;
	
	NotifyAdapterRunnable(MyMusicTabsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
