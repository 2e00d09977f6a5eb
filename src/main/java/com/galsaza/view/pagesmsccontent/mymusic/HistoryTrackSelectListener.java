/*
 * Reacts to the "more" action on a history row: it stores the row's list and index in the
 * fragment, sets the option flags, and opens the options dialog over the list view.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.PlayHistoryMoreListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class HistoryTrackSelectListener implements PlayHistoryMoreListener {
  final PlayingHistoryFragment fragment;

  HistoryTrackSelectListener(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }

  @Override
  public final void onMoreClicked(int paramInt, List<AlbumInfo> paramList)
  {
    this.fragment.setSongs(paramList, paramInt);
    this.fragment.setOption0Enabled(false);
    this.fragment.resetOptionStates();
    this.fragment.setOption6Enabled(true);
    boolean bool;
    // Option 7 is enabled only when the track has a non-blank album, so an album of "  " leaves
    // trim() with length 0 and it stays off; option 0 is always disabled on this screen.
    if ((paramList.get(paramInt).album == null) || (paramList.get(paramInt).album.trim().length() == 0)) {
      bool = false;
    } else {
      bool = true;
    }
    this.fragment.setOption7Enabled(bool);
    this.fragment.showOptionsDialog(fragment.listView);
  }
}
