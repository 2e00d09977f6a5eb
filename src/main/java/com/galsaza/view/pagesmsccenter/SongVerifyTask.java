/*
 * Runnable that runs after a successful delete. It compares the current device's playing album
 * with the deleted row and, on a match, calls QueueController.skipToIndex when another row
 * follows. It then schedules a SongRemoveDelayTask on a new Timer 3000 ms later, and that task
 * takes the row out of the list.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;

import java.util.Timer;

final class SongVerifyTask implements Runnable {
    final SongDeleteCallback callback;

    SongVerifyTask(SongDeleteCallback callback) {
        this.callback = callback;
    }

    public void run() {
        // A match needs the creator, album and title all to be equal; each value is read from the
        // row at callback.position, which is still in playList here because removal happens later
        // in SongRemoveTask.
        boolean creatorMatch = WAApplication.instance.currentDevice.player.currentAlbum.creator.equals(((AlbumInfo) callback.activity.playList
                .get(callback.position)).creator);
        boolean albumMatch = WAApplication.instance.currentDevice.player.currentAlbum.album.equals(((AlbumInfo) callback.activity.playList
                .get(callback.position)).album);
        boolean titleMatch = WAApplication.instance.currentDevice.player.currentAlbum.title.equals(((AlbumInfo) callback.activity.playList
                .get(callback.position)).title);

        // When the removed song is the one playing, move on to the following one
        if (creatorMatch && albumMatch && titleMatch) {
            // The skip is attempted only when a row exists after the deleted one; e.g. with five
            // rows, deleting position 4 sends no skip.
            if (callback.activity.playList.size() > callback.position + 1)
                QueueController.skipToIndex(
                        ((AlbumInfo) callback.activity.playList.get(callback.position + 1)).sourceType,
                        callback.position);
        }
        // A new Timer is created for each delete; 3000 ms later, its task posts the list update
        // back to the handler.
        Timer timer = new Timer();
        timer.schedule(new SongRemoveDelayTask(this), 3000);
    }
}
