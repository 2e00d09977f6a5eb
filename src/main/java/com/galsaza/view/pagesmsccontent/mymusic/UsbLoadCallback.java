/*
 * Fills the My Music USB row from a queue result, then posts a refresh of the bar's list on
 * MyMusicBarFragment.uiHandler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongCategory;
import com.galsaza.upnp.MetadataListener;

import java.util.Iterator;
import java.util.List;

final class UsbLoadCallback implements MetadataListener {
    final MyMusicBarFragment outerFragment;
    final SongCategory item;

    @Override
    public final void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo trackMetadata) {
        List tracks = trackMetadata.a;
        // loaded starts false and turns true only for a non-empty list: 3 tracks give loaded true
        // and index 3, and an empty list gives false and 0.
        this.item.loaded = false;
        // A null list leaves songs and index as they were.
        if (tracks != null) {
            if (tracks.size() > 0) {
                this.item.loaded = true;
            }

            Iterator iterator = tracks.iterator();

            while (iterator.hasNext()) {
                AlbumInfo track = (AlbumInfo) iterator.next();
                // Each track is tagged as coming from the USB disk queue, and the elements must be
                // AlbumInfo for this cast.
                track.sourceType = "USBDiskQueue";
            }

            this.item.songs = tracks;
            this.item.index = tracks == null ? 0 : tracks.size();
        }

        MyMusicBarFragment.uiHandler.post(new RefreshRunnable(this));
    }

    @Override
    public final void onError(Throwable t) {
        this.item.loaded = false;
        this.item.index = 0;
        MyMusicBarFragment.uiHandler.post(new RefreshErrorRunnable(this));
    }

    UsbLoadCallback(MyMusicBarFragment fragment, SongCategory item) {
        this.outerFragment = fragment;
        this.item = item;
    }
}
