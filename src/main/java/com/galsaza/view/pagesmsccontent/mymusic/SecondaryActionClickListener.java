/*
 * Holds one FavouriteQueueFragment and opens its preset window on a click from any view the
 * listener is attached to; the clicked view is never consulted.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Passes clicks on to FavouriteQueueFragment.showPresetWindow for the owning fragment.
 */
final class SecondaryActionClickListener implements View.OnClickListener {
  final FavouriteQueueFragment fragment;

  SecondaryActionClickListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    fragment.showPresetWindow();
  }
}
