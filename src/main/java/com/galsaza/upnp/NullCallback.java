/*
 * A ResultCallback that ignores both outcomes: onError and onSuccess are empty, and the session is
 * only stored.
 */
package com.galsaza.upnp;

import java.util.Map;

import com.galsaza.task.callback.ResultCallback;

final class NullCallback implements ResultCallback {
    NullCallback(PlayQueueManager session) {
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
