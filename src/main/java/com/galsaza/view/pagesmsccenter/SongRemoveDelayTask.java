/*
 * TimerTask scheduled by SongVerifyTask. When it fires, it calls showProgressDialog with false and
 * posts a SongRemoveTask to the activity's handler to update the list.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class SongRemoveDelayTask extends TimerTask {
    final SongVerifyTask verifyTask;


    SongRemoveDelayTask(SongVerifyTask verifyTask) {
        this.verifyTask = verifyTask;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(verifyTask.callback.activity, false, null);
        verifyTask.callback.activity.handler.post(new SongRemoveTask(this));
    }
}
