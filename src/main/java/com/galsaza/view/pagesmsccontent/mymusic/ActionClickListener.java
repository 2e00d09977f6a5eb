/*
 * Holds one FavouriteQueueFragment for its whole life and ignores which view fired the click, so a
 * single instance can be attached to several views.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Passes clicks on to FavouriteQueueFragment.togglePlayback for the owning fragment.
 */
final class ActionClickListener implements View.OnClickListener {
  final FavouriteQueueFragment fragment;

  ActionClickListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    fragment.togglePlayback();
  }
}
