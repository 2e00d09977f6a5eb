/*
 * TimerTask that, when its Timer fires, calls showProgressDialog with false and no message for the
 * held activity; it does nothing else.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ConnectTimerTask extends TimerTask {

    final CurrPlayListActivity activity;

    ConnectTimerTask(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(activity, false, null);
    }
}
