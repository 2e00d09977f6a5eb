/*
 * When a row is selected, replaces the device queue with every listed item under the channel name,
 * starting at the chosen index, then notifies the parent activity.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.adapter.ItemSelectListener;
import com.galsaza.upnp.QueueController;

final class ItemSelectCallback implements ItemSelectListener {
    final TtpodFragment fragment;

    ItemSelectCallback(final TtpodFragment owner)
    {
      fragment = owner;
    }

    public final void onItemSelected(int item)
    {
      QueueController.replaceQueueFrom(fragment.deviceInfo.name, org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, "", fragment.adapter.getItems(), item);
      fragment.notifyParentActivity();
    }
}
