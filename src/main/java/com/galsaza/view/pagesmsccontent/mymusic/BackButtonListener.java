/*
 * Handles the history screen's back button by popping the latest entry off the hosting activity's
 * support fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
  final PlayingHistoryFragment fragment;

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.getActivity().getSupportFragmentManager().popBackStack();
  }

  BackButtonListener(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }
}
