/*
 * Receives the result of browsing the current play queue and posts the UI update to the
 * PlaylistFragment's handler: ListUpdateRunnable for a non-empty list, LoadFailedRunnable for a
 * null or empty list or an error.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.MetadataListener;

import org.teleal.cling.support.c.a.a.a.PlayQueueInfo;

final class ListLoadCallback implements MetadataListener {
    final PlaylistFragment owner;

    @Override
    public final void onResult(PlayQueueInfo result) {
        List<AlbumInfo> items = result.a;
        if (items != null && items.size() > 0) {
            // When the handler is null, nothing is posted and the page is left as it was.
            if (owner.handler != null) {
                owner.handler.post(new ListUpdateRunnable(this, items));
            }
        } else if (owner.handler != null) {
            owner.handler.post(new LoadFailedRunnable(this));
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (owner.handler != null) {
            owner.handler.post(new LoadFailedRunnable(this));
        }
    }

    ListLoadCallback(PlaylistFragment owner) {
        this.owner = owner;
    }
}
