/*
 * When run with a non-null list, stamps queueName as the sourceType of each item, gives the list
 * to the fragment's adapter and redraws it. The adapter's selection is cleared only for the local
 * source.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.search.SearchSourceNames;

import com.galsaza.model.AlbumInfo;

final class SetQueueNameRunnable implements Runnable {
    final List songs;
    final String queueName;
    final MyMusicTabsFragment fragment;

    @SuppressWarnings("rawtypes")
	SetQueueNameRunnable(MyMusicTabsFragment fragment, List list, String s) {
        this.fragment = fragment;
        songs = list;
        queueName = s;
    }

    @Override
    public void run() {
        if (songs != null) {
            List<AlbumInfo> list = new ArrayList<AlbumInfo>();
            for (int i = 0; i < songs.size(); i++) {
                // Each item is cast to AlbumInfo and changed in place, so the caller's objects get
                // the new sourceType too; the new list holds those same objects.
                AlbumInfo old = (AlbumInfo) songs.get(i);
                Log.v("albumAction", " old:" + old);
                AlbumInfo newInfo = old;
                newInfo.sourceType = queueName;

                list.add(newInfo);
                System.out.println();
            }

            fragment.adapter.setItems(list);
            // The selection is cleared only for the SearchSourceNames.REMOTE_LOCAL queue.
            if (queueName.equals(SearchSourceNames.REMOTE_LOCAL)) {
                fragment.adapter.clearSelection();
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
