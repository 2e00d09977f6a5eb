/*
 * Handles the result of refreshCurrentQueue. The delegate sees the result first; then, if pager.a
 * is non-empty, each track is tagged with pager.b as its sourceType. The queue is replaced only
 * when SearchSourceMatcher.isDefaultRemoteLocal accepts that source and networkConnected is set.
 * The tracks then go through DeviceUrlUtils.applyLocalHost, are written as one item with
 * PlayQueueWriter.a and are passed to the manager's deleteItem, and a ResetFlagCallback clears
 * networkConnected when that succeeds.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.DeviceUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.search.SearchSourceMatcher;

final class QueueReplaceCallback implements MetadataListener {

	final MetadataListener delegate;
	final PlayQueueManager provider;

	QueueReplaceCallback(MetadataListener delegate,
			PlayQueueManager provider) {
		this.delegate = delegate;
		this.provider = provider;
	}

	public final void onError(Throwable throwable) {
		if (delegate != null) {
			delegate.onError(throwable);
		}
	}

	public final void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo pager) {
		if (delegate != null) {
			delegate.onResult(pager);
		}
		if (pager.a.size() > 0) {
			String sourceType = pager.b;
			List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
			for (int i = 0; i < pager.a.size(); i++) {
				AlbumInfo track = pager.a.get(i);
				track.sourceType = sourceType;
				tracks.add(track);
			}
			if (SearchSourceMatcher.isDefaultRemoteLocal(sourceType)
					&& WAApplication.instance.networkConnected == true) {
				String id = sourceType;
				String title = "";
				List<AlbumInfo> items = DeviceUrlUtils.applyLocalHost(tracks);
				String item = org.teleal.cling.support.c.a.PlayQueueWriter.a(id, id,
						title, items);
				if (provider == null) {
					delegate.onError(new Exception("queryCurrentQueueAndReplaceLocalQueue provider is null."));
				} else {
					provider.deleteItem(item, new ResetFlagCallback(this));
				}
			}

		}
	}
}
