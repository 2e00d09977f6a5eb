/*
 * Replaces the playback queue when a FavouriteQueueFragment row is saved. The adapter's full item
 * list is rewritten by DeviceUrlUtils.applyLocalHost and sent with the given index to
 * QueueController under the fragment's queueName. The parent activity is notified afterwards.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.HeaderViewListAdapter;

import com.galsaza.adapter.ItemAdapter;
import com.galsaza.adapter.OnMusicItemSaveListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.DeviceUrlUtils;

import java.util.List;

final class MusicItemSaveListener implements OnMusicItemSaveListener {
  final FavouriteQueueFragment fragment;

  MusicItemSaveListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onSave(int paramInt, List<AlbumInfo> paramList)
  {
    ItemAdapter localMusicListAdapter;
    // When the list view wraps the ItemAdapter in a HeaderViewListAdapter, the wrapped
    // adapter is used.
    if ((this.fragment.listView.getAdapter() instanceof HeaderViewListAdapter)) {
      localMusicListAdapter = (ItemAdapter)((HeaderViewListAdapter)this.fragment.listView.getAdapter()).getWrappedAdapter();
    } else {
      localMusicListAdapter = (ItemAdapter)this.fragment.listView.getAdapter();
    }
    // The items are read from the adapter rather than from paramList, so the queue sent matches
    // what the list view currently holds.
    List<AlbumInfo> localList = DeviceUrlUtils.applyLocalHost(localMusicListAdapter.getItems());
    // queueName fills both of the first two arguments, the third is an empty string, and paramInt
    // is passed through unchanged.
    QueueController.replaceQueueFrom(this.fragment.queueName, this.fragment.queueName, "", localList, paramInt);
    this.fragment.notifyParentActivity();
  }
}
