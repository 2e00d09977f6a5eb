/*
 * Applies one loaded menu level to NetRadioFragment on the handler's thread: ends any
 * pull-to-refresh, shows the item's children in the adapter, switches the empty view and closes
 * the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

final class ListUpdateTask implements Runnable {
	final NetRadioLoadListener owner;
	final MenuItem item;

	ListUpdateTask(NetRadioLoadListener owner, MenuItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void run() {
		if (owner.fragment.listView.isRefreshing()) {
			owner.fragment.listView.onRefreshComplete();
		}
		// Copying hands the adapter a list separate from item.children; addAll requires children
		// to be non-null.
		List<MenuItem> list = new ArrayList<MenuItem>();
		list.addAll(item.children);
		if (list.size() > 0) {
			owner.fragment.setEmptyVisible(false);
		} else {
			owner.fragment.setEmptyVisible(true);
		}
		owner.fragment.adapter.setItems(list);
		
		WAApplication.instance.showProgressDialog(owner.fragment.getActivity(),
				false, null);
	}
}
