/*
 * Hides the application-wide progress dialog for the history fragment's activity; MoreMenuListener
 * schedules it as a timed fallback after showing that dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

final class HideWaitRunnable implements Runnable {
  final PlayingHistoryFragment fragment;

  HideWaitRunnable(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }

  @Override
  public final void run()
  {
    WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
  }
}
