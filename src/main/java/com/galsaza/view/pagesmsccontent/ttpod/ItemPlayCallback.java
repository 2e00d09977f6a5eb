/*
 * Plays a tapped row by replacing the device queue with all current results under the fragment's
 * title, starting at the tapped position, then notifies the parent activity.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.SearchItemListener;
import com.galsaza.upnp.QueueController;

final class ItemPlayCallback implements SearchItemListener {
	final TtpodFragment owner;

	ItemPlayCallback(TtpodFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClicked(int position) {
		QueueController.replaceQueueFrom(owner.title,
				org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, "",
				owner.adapter.getResults(), position);
		owner.notifyParentActivity();
	}
}
