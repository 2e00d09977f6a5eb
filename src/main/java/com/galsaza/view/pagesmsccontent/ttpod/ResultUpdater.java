/*
 * Runnable that puts a result list into the fragment's adapter, refreshes the rows and then calls
 * updatePlayState.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import java.util.List;

final class ResultUpdater implements Runnable {
    final TtpodFragment fragment;
    final List results;

    ResultUpdater(final TtpodFragment owner, final List paramContentItemList)
    {
      fragment = owner;
      results = paramContentItemList;
    }

    public final void run()
    {
      fragment.adapter.setItems(results);
      fragment.adapter.notifyDataSetChanged();
      fragment.updatePlayState();
    }
}
