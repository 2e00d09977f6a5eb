package com.galsaza.action.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.SubscriptionListener;

import org.teleal.cling.support.c.a.a.c.QueueList;

/**
 * Asks the current speaker for its list of queues (PlayQueue BrowseQueue "TotalQueue"), which
 * holds the Douban channels it offers.
 */
public final class QueryManager {

	public void query(final QueryListener listener) {
		PlayQueueManager manager = WAApplication.instance.getListener();
		if (manager == null) {
			listener.onError();
			return;
		}
		manager.browseQueueSimple(new SubscriptionListener() {
			@Override
			public void onPlaylist(QueueList item) {
				listener.onResult(item);
			}

			@Override
			public void onError() {
				listener.onError();
			}
		});
	}
}
