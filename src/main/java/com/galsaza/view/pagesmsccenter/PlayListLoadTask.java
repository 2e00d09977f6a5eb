package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;

/**
 * Runnable that copies a loaded queue result into the activity's playList and rebuilds the list
 * view on the handler's thread.
 */
final class PlayListLoadTask implements Runnable {
    final org.teleal.cling.support.c.a.a.a.PlayQueueInfo result;
    final PlayListLoadCallback callback;

    PlayListLoadTask(PlayListLoadCallback callback, org.teleal.cling.support.c.a.a.a.PlayQueueInfo result) {
        this.callback = callback;
        this.result = result;
    }

    public void run() {
        // A null or empty result leaves the current list and view untouched.
        if (result != null && result.a.size() > 0) {
            // An existing list object is cleared and reused, so any other holder of that reference
            // sees the new contents; a new list is created only when there was none.
            if (callback.activity.playList != null) {
                callback.activity.playList.clear();
            } else {
                callback.activity.playList = new ArrayList<AlbumInfo>();
            }

            for (int i = 0; i < result.a.size(); i++) {
                // Each element of result.a is cast to AlbumInfo, given result.b as its sourceType,
                // and appended in order, so row i matches element i.
                AlbumInfo album = (AlbumInfo) result.a.get(i);
                album.sourceType = result.b;
                callback.activity.playList.add(album);
            }

            // emptyView's visibility follows whether playList now has entries.
            if (callback.activity.playList.size() <= 0) {
                callback.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                callback.activity.emptyView.setVisibility(View.GONE);
            }

            // A fresh adapter is set, then, when a device is current, the list scrolls to the
            // entry matching the playing track's extra info.
            callback.activity.listView.setAdapter(callback.activity.createAdapter());
            if (WAApplication.instance.currentDevice != null) {
                callback.activity.listView.setSelection(callback.activity.findIndex(WAApplication.instance.currentDevice.player.getExtraInfo()));
            }
        }
    }
}
