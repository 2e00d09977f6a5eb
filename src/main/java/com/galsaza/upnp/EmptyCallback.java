/*
 * A ResultCallback whose onError and onSuccess both do nothing, so the result or failure of any
 * request given it is ignored.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class EmptyCallback implements ResultCallback{
    EmptyCallback(PlayQueueManager session) {
        this.session = session;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onSuccess(Map map) {
    }

    final PlayQueueManager session;
}
