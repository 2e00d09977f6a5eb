/*
 * Turns a ResultCallback reply into a MetadataListener call. onSuccess reads the QueueContext
 * entry, runs it through PlayQueueReader.a and passes the PlayQueueInfo to onResult, while errors
 * are forwarded unchanged.
 */
package com.galsaza.upnp;

import java.util.Map;

import org.teleal.cling.support.c.a.a.a.PlayQueueReader;

import com.galsaza.task.callback.ResultCallback;

final class QueueContextCallback implements ResultCallback{
    QueueContextCallback(PlayQueueManager session, MetadataListener callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable error) {
        if(this.callback != null) {
            this.callback.onError(error);
        }

    }

    @Override
    public final void onSuccess(Map result) {
        if(this.callback != null) {
            // The map must hold a non-null QueueContext value; otherwise toString throws here.
            String queueContext = result.get("QueueContext").toString();
            org.teleal.cling.support.c.a.a.a.PlayQueueInfo metadata = PlayQueueReader.a(queueContext);
            this.callback.onResult(metadata);
        }

    }

    final PlayQueueManager session;
    final MetadataListener callback;
}
