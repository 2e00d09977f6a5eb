/*
 * Adapter callback that starts the chosen channel through QueueController and then notifies the
 * parent activity of DoubanFragment.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.action.douban.ChannelSelectListenerApi;
import com.galsaza.upnp.QueueController;

import org.teleal.cling.support.c.a.a.c.QueueList;

import java.util.List;

final class ChannelSelectListener implements ChannelSelectListenerApi
{
	final DoubanFragment fragment;
	
	@Override
	public void onChannelSelected(final int index, final int channelIndex,
			final List<QueueList> list) {
		// index picks the group and channelIndex picks the entry in that group's c list, which is
		// the two-level layout UpdateUserViewRunnable builds.
		QueueList group = list.get(index);
		
		QueueController.skipToIndex(group.c.get(channelIndex).b.trim(), 0);

		fragment.notifyParentActivity();
	}

	ChannelSelectListener(final DoubanFragment f) {
		this.fragment = f;
	}
}
