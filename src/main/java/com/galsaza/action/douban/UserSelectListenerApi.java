package com.galsaza.action.douban;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

/**
 * The "more" button of a Douban channel row was tapped (to save the channel to a preset).
 */
public interface UserSelectListenerApi {

	void onUserSelected(DoubanEntry channel);
}
