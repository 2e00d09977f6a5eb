/*
 * Ends the refresh state of the list in the fragment that owns the given RefreshListener.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

final class RefreshCompleteTask implements Runnable {
    final RefreshListener listener;

    RefreshCompleteTask(final RefreshListener listener)
    {
      this.listener = listener;
    }

    public final void run()
    {
      listener.fragment.listView.onRefreshComplete();
    }
}
