/*
 * When a is called, it advances searchPage and requests the next page if the last page produced
 * rows; otherwise it posts RefreshCompleteTask to end the list's refresh state.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

final class RefreshListener implements com.pulltorefresh.library.view.s<ListView> {
    final TtpodFragment fragment;

    RefreshListener(final TtpodFragment owner)
    {
      fragment = owner;
    }

    @Override
    public final void a(PullToRefreshBase<ListView> refreshView)
    {
      if (fragment.hasMore == true) {
          fragment.searchPage += 1;
          fragment.requestPage();
      } else {
          fragment.handler.post(new RefreshCompleteTask(this));
      }
    }
}
