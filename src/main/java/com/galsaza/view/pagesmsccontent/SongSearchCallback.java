/*
 * Receives the device's current play queue during add-to-queue and decides how to queue the
 * selected song. It copies the queue entries into the fragment's searchResults and looks for the
 * song by title, album and either artist or creator. It then seeks the queue to the found position
 * through FallbackAppendCallback, or requests a queue index through AppendSongCallback.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.MetadataListener;
import com.galsaza.upnp.QueueController;

import org.teleal.cling.support.c.a.a.a.PlayQueueInfo;

final class SongSearchCallback implements MetadataListener {
    final SongOptionsFragment owner;
    final AlbumInfo song;
    
    SongSearchCallback(SongOptionsFragment parent, AlbumInfo song) {
        owner = parent;
        this.song = song;
    }
    
    @Override
    public final void onError(Throwable e) {
        this.owner.handler.post(new ShowAppendFailedRunnable(this));
    }
    
    @Override
    public final void onResult(PlayQueueInfo result) {
        // Earlier entries are cleared, so the list holds only this reply's queue.
        if (owner.searchResults != null) {
            owner.searchResults.clear();
        }
        
        for (int i = 0; i < result.a.size(); ++i) {
            AlbumInfo ai = result.a.get(i);
            owner.searchResults.add(ai);
        }
        
        // An empty queue returns with no toast; the loading dialog then stays until
        // HideLoadingTask fires.
        if (owner.searchResults == null || owner.searchResults.size() <= 0) {
            return;
        }
        
        // Queue positions are 1-based
        int selectionIndex = 1;
        boolean exactMatch = false;
        
        for (AlbumInfo searchResult : owner.searchResults) {
            // Example: a match at the third queue entry leaves selectionIndex at 3 and stops the
            // scan.
            if (searchResult.title.equals(song.title) 
                    && searchResult.album.equals(song.album) 
                    && (searchResult.artist.equals(song.artist) 
                            || searchResult.creator.equals(song.creator))) {
                exactMatch = true;
                break;
            }
            ++selectionIndex;
        }
        
        // The same position is passed as both seek arguments.
        if (!exactMatch) {            
            QueueController.requestQueueIndex(song, new AppendSongCallback(this));
        } else {
            QueueController.seekQueue(selectionIndex, selectionIndex, new FallbackAppendCallback(this));
        }
    }
}
