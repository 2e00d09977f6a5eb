/*
 * requestPage posts this once every page counts as loaded; it hides the dialog, shows a
 * no-more-results toast, clears loading so later requests can run, and ends any pull refresh.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class NoResultsTask implements Runnable {
    final TtpodFragment fragment;

    NoResultsTask(final TtpodFragment owner)
    {
      fragment = owner;
    }

    public final void run()
    {
      WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
      WAApplication.instance.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
      fragment.loading = false;
      if (fragment.listView.isRefreshing()) {
          fragment.listView.onRefreshComplete();
      }
    }
}
