/*
 * Runnable that tells the activity's playlist adapter that its data changed so the list redraws;
 * it does nothing while no adapter is set.
 */
package com.galsaza.view.pagesmsccenter;

final class AdapterRefreshTask implements Runnable {
    final CurrPlayListActivity activity;

    AdapterRefreshTask(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
