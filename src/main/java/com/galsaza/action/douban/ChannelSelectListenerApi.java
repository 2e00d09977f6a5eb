package com.galsaza.action.douban;

import org.teleal.cling.support.c.a.a.c.QueueList;

import java.util.List;

/**
 * A Douban channel row was tapped: the group's index, the channel's index in it, and all groups.
 */
public interface ChannelSelectListenerApi {

	void onChannelSelected(int index, int channelIndex, List<QueueList> groups);
}
