/*
 * TimerTask that, when its Timer fires on the Timer's own thread, calls showProgressDialog with
 * false and no message for the held activity.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class PlayListTimeoutTask extends TimerTask {

    final CurrPlayListActivity activity;

    PlayListTimeoutTask(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(activity, false, null);
    }
}
