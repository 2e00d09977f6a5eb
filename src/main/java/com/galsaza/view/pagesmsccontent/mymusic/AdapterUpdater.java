/*
 * A Runnable that rebuilds the fragment's list contents from a list of AlbumInfo objects.
 * UsbDiskQueueListener posts it on the fragment's handler with the "USBDiskQueue" tag once a queue
 * result arrives. The tag also decides whether the adapter's selection survives the refresh.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.util.Log;
import android.widget.HeaderViewListAdapter;

import com.galsaza.adapter.ItemAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the given items into the list's ItemAdapter and marks them with the tag when it is
 * "USBDiskQueue".
 */
final class AdapterUpdater implements Runnable {
  final FavouriteQueueFragment fragment;
  /**
   * Untyped list: run casts each element to AlbumInfo, so the caller must supply only AlbumInfo
   * objects.
   */
  final List items;
  final String tag;

  AdapterUpdater(FavouriteQueueFragment paramFavouriteQueueFragment, List paramList, String paramString)
  {
    this.fragment = paramFavouriteQueueFragment;
    this.items = paramList;
    this.tag = paramString;
  }

  @Override
  public final void run()
  {
    // A null list leaves the adapter untouched, so no refresh or redraw happens.
    if (items == null) {
      return;
    }
    List<AlbumInfo> localList = new ArrayList<>();
    int i = 0;
    while (i < items.size()) {
      AlbumInfo localAlbumInfo1 = (AlbumInfo)items.get(i);
      Log.v("albumAction", " old:" + localAlbumInfo1);
      // The tag is written onto the same AlbumInfo objects the caller passed in, because the loop
      // adds those references rather than new ones, so the caller's list sees the change too.
      if (tag.equals("USBDiskQueue")) {
        localAlbumInfo1.sourceType = tag;
      }
      localList.add(localAlbumInfo1);
      System.out.println();
      i += 1;
    }
    ItemAdapter localMusicListAdapter;
    // The list view may wrap the ItemAdapter in a HeaderViewListAdapter, so it is unwrapped
    // first.
    if ((fragment.listView.getAdapter() instanceof HeaderViewListAdapter)) {
      localMusicListAdapter = (ItemAdapter)((HeaderViewListAdapter)fragment.listView.getAdapter()).getWrappedAdapter();
    } else {
      localMusicListAdapter = (ItemAdapter)fragment.listView.getAdapter();
    }
    localMusicListAdapter.setItems(localList);
    // Only the USB disk refresh keeps the current selection; any other tag clears it before the
    // list is redrawn.
    if (!tag.equals("USBDiskQueue")) {
      localMusicListAdapter.resetSelection();
    }
    localMusicListAdapter.notifyDataSetChanged();
    System.out.println("=====notifyViewChanged======" + localMusicListAdapter.getCount());
  }
}
