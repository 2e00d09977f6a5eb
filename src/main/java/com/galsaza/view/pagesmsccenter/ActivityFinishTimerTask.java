/*
 * Runs on a Timer thread: it calls showProgressDialog with false and no message for the held
 * activity, then posts an ActivityFinishTask to the activity's handler so that finish runs on the
 * handler's thread.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class ActivityFinishTimerTask extends TimerTask {
    final CurrPlayListActivity activity;

    ActivityFinishTimerTask(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(this.activity, false, null);

        activity.handler.post(new ActivityFinishTask(this));
    }
}
