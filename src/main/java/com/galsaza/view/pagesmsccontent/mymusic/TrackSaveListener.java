/*
 * When a history row is clicked, rewrites the given list through DeviceUrlUtils.applyLocalHost and
 * asks QueueController to replace the queue with it. The call uses REMOTE_LOCAL for the first two
 * arguments, an empty third argument and the clicked index. The parent activity is notified
 * afterwards.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.PlayHistoryItemListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.DeviceUrlUtils;

import java.util.List;

final class TrackSaveListener implements PlayHistoryItemListener {
  final PlayingHistoryFragment fragment;

  TrackSaveListener(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }

  @Override
  public final void onItemClicked(int paramInt, List<AlbumInfo> paramList)
  {
    List<AlbumInfo> localList = DeviceUrlUtils.applyLocalHost(paramList);
    QueueController.replaceQueueFrom(org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL, org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL, "", localList, paramInt);
    this.fragment.notifyParentActivity();
  }
}
