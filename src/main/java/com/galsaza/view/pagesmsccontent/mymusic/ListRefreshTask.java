/*
 * Runnable that fills a DeviceContentFragment's adapter with a browse result, reaching the
 * fragment through its ContentBrowseCallback owner. It then redraws the list and lets the fragment
 * react to the loaded items.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.List;

final class ListRefreshTask implements Runnable{

	final ContentBrowseCallback owner;
	final List items;

	ListRefreshTask(ContentBrowseCallback cb,
			List entries){
		owner = cb;
		items = entries;
	}

	@Override
	public void run() {
		// Clearing first makes the new entries replace the old rows instead of being appended
		// after them.
		owner.fragment.adapter.clear();
		owner.fragment.adapter.addAll(items);
		owner.fragment.adapter.notifyDataSetChanged();
		DeviceContentFragment.onItemsLoaded(owner.fragment);
	}

}
