/*
 * Ends paging when no more results exist: hides the progress dialog, shows the no-more-results
 * toast, clears loadingShown and ends any running refresh.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class SearchNoMoreResultsTask implements Runnable {
    final TtpodSingerSongsFragment owner;

    SearchNoMoreResultsTask(TtpodSingerSongsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.getActivity(), this.owner.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
        this.owner.loadingShown = false;
        if (this.owner.listView.isRefreshing()) {
            this.owner.listView.onRefreshComplete();
        }
        // With the mode disabled no further pulls happen, so no more pages are requested until the
        // mode is set again.
        this.owner.listView.setMode(com.pulltorefresh.library.view.p.DISABLED);
    }
}
