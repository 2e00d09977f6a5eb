/*
 * Plays an album from LocalAlbumDetailFragment by replacing the play queue, then notifies the
 * fragment's parent activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.AlbumPlayListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;

import java.util.List;

import org.teleal.cling.support.search.SearchSourceNames;

final class AlbumPlayCallback implements AlbumPlayListener {
	final LocalAlbumDetailFragment fragment;
	
	AlbumPlayCallback(LocalAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onAlbumPlay(int position, List<AlbumInfo> albums) {
        // The queue is built from the adapter's current album list rather than the albums
        // argument, starting at the tapped position.
        QueueController.replaceQueueFrom(SearchSourceNames.REMOTE_LOCAL, SearchSourceNames.REMOTE_LOCAL, "", fragment.albumAdapter.getAlbums(), position);
        fragment.notifyParentActivity();
    }
}
