/*
 * Result callback for deleting one queue position: both outcomes are posted to the activity's
 * handler, failure as a DeleteFailedTask and success as a SongVerifyTask that carries on with the
 * removal.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class SongDeleteCallback implements ResultCallback {

    final CurrPlayListActivity activity;
    final int position;

    SongDeleteCallback(CurrPlayListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onError(Throwable throwable) {
        activity.handler.post(new DeleteFailedTask(this));
    }

    public void onSuccess(Map obj) {
        activity.handler.post(new SongVerifyTask(this));
    }
}
