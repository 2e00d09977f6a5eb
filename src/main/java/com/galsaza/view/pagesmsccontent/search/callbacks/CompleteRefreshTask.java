/*
 * Ends the refresh state of the fragment's list. SearchListRefreshListener posts it, so
 * onRefreshComplete runs later on the handler's thread, not inside its own call.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

final class CompleteRefreshTask implements Runnable {
    final SearchListRefreshListener listener;

    CompleteRefreshTask(SearchListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.owner.listView.onRefreshComplete();
    }
}
