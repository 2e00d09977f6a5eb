/*
 * Opens the history screen's more-options dialog, building a new MoreOptionsDialog on every click
 * and wiring it to the fragment's popupListener.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.dialog.MoreOptionsDialog;

final class MoreButtonListener implements View.OnClickListener {
  final PlayingHistoryFragment fragment;

  @Override
  public final void onClick(View paramView)
  {
    // The new dialog replaces fragment.popupWindow. MoreMenuListener later dismisses whatever that
    // field holds, so both must refer to the same instance.
    this.fragment.popupWindow = new MoreOptionsDialog(this.fragment.getActivity(), 0, this.fragment.listView.getTop());
    this.fragment.popupWindow.setListener(this.fragment.popupListener);
    MoreOptionsDialog localMoreOptionsDialog = this.fragment.popupWindow;
    if (!localMoreOptionsDialog.isShowing()) {
      localMoreOptionsDialog.show();
    }
  }

  MoreButtonListener(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }
}
