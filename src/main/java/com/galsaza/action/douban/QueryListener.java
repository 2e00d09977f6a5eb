package com.galsaza.action.douban;

import org.teleal.cling.support.c.a.a.c.QueueList;

/**
 * Receives the speaker's list of queues (onResult), in which the Douban channels are the entries
 * of source "Douban", or the failure (onError).
 */
public interface QueryListener {

	void onResult(QueueList result);

	void onError();
}
