/*
 * Adapts a BrowseCurrentQueue action to a MetadataListener. On success, the result's text goes
 * through PlayQueueReader.a and the returned PlayQueueInfo goes to onResult. On failure, the
 * message is wrapped in an Exception and passed to onError.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.a.a.PlayQueueReader;
import org.teleal.cling.support.c.a.a.BrowseCurrentQueue;

final class QueueContextAction extends BrowseCurrentQueue {
    QueueContextAction(PlayQueueManager session, Service service, MetadataListener callback) {
        super(service);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l response, String message) {
        if(this.callback != null) {
            MetadataListener listener = this.callback;
            String errorMessage = message;
            Exception error = new Exception(errorMessage);
            listener.onError(error);
        }

    }

    @Override
    public final void a(Object result) {
        // Like the failure path, this does nothing when no listener was given, so the result is
        // not even read.
        if(this.callback != null) {
            MetadataListener listener = this.callback;
            String text = result.toString();
            org.teleal.cling.support.c.a.a.a.PlayQueueInfo metadata = PlayQueueReader.a(text);
            listener.onResult(metadata);
        }

    }

    final PlayQueueManager session;
    final MetadataListener callback;
}
