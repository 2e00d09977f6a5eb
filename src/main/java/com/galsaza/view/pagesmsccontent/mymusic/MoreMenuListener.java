/*
 * Handles the two choices of the history screen's more-options dialog, and each choice first
 * dismisses the dialog through fragment.popupWindow. Cancel starts a fetch of the current queue
 * behind a wait dialog with a timed fallback. Confirm opens TabMusicRecentlyMgtActivity with the
 * stored play history.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.EditorCallback;
import com.galsaza.youzhuan.R;

import java.io.Serializable;
import java.util.List;

final class MoreMenuListener implements EditorCallback {
  final PlayingHistoryFragment fragment;

  @Override
  public final void onCancel()
  {
    if (this.fragment.popupWindow.isShowing()) {
      this.fragment.popupWindow.dismiss();
    }
    PlayingHistoryFragment localPlayingHistoryFragment = this.fragment;
    // The wait dialog goes up before the request is made; the request's result is delivered to a
    // UpnpBrowseCallback built for this fragment.
    WAApplication.instance.showProgressDialog(localPlayingHistoryFragment.getActivity(), true, localPlayingHistoryFragment.getResources().getString(R.string.pleasewait));
    // Hide the wait dialog after 10 seconds in case no reply arrives
    localPlayingHistoryFragment.handler.postDelayed(new HideWaitRunnable(localPlayingHistoryFragment), 10000L);
    QueueController.fetchCurrentQueue(new UpnpBrowseCallback(localPlayingHistoryFragment));
  }

  @Override
  public final void onConfirm()
  {
    if (this.fragment.popupWindow.isShowing()) {
      this.fragment.popupWindow.dismiss();
    }
    PlayingHistoryFragment localPlayingHistoryFragment = this.fragment;
    Intent localIntent = new Intent(localPlayingHistoryFragment.getActivity(), TabMusicRecentlyMgtActivity.class);
    // The activity receives 0 under "recently_key" and the full LastPlayedDao list under
    // "recently_list". The cast requires that list's runtime type to be Serializable.
    localIntent.putExtra("recently_key", 0);
    List localList = new LastPlayedDao().getAll();
    localIntent.putExtra("recently_list", (Serializable)localList);
    localPlayingHistoryFragment.startActivity(localIntent);
  }

  MoreMenuListener(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }
}
