/*
 * Opens the options dialog for a tapped FavouriteQueueFragment row after recording the row's list
 * and index and setting the option flags; unlike the history screen's handler, it enables option
 * 0.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnMusicItemClickListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class MusicItemClickListener implements OnMusicItemClickListener {
  final FavouriteQueueFragment fragment;

  MusicItemClickListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onItemClicked(int paramInt, List<AlbumInfo> paramList)
  {
    this.fragment.setSongs(paramList, paramInt);
    this.fragment.setOption0Enabled(true);
    this.fragment.resetOptionStates();
    this.fragment.setOption6Enabled(true);
    boolean bool;
    // Option 7 follows the album text: null or whitespace-only text such as " " disables it, and
    // any other value enables it. paramInt must be a valid index into paramList.
    if ((paramList.get(paramInt).album == null) || (paramList.get(paramInt).album.trim().length() == 0)) {
      bool = false;
    } else {
      bool = true;
    }
    this.fragment.setOption7Enabled(bool);
    this.fragment.showOptionsDialog(fragment.listView);
  }
}
