/*
 * A ResultCallback with empty onError and onSuccess, so whatever the request returns or throws has
 * no effect here.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class SeekNoopCallback implements ResultCallback {
    SeekNoopCallback(PlayQueueManager session) {
        this.session = session;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onSuccess(Map result) {
    }

    final PlayQueueManager session;
}
