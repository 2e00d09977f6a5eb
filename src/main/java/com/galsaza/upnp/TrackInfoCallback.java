/*
 * Adapts a BrowsePandoraQueue action to a PlayQueueListener. The result text is read by a
 * PandoraEntryReader and the entry it returns goes to onTrackInfo, while failure calls onError
 * with no arguments.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;

final class TrackInfoCallback extends org.teleal.cling.support.c.a.a.BrowsePandoraQueue {
    TrackInfoCallback(PlayQueueManager session, Service service, PlayQueueListener callback) {
        super(service);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l response, String message) {
        if(this.callback != null) {
            PlayQueueListener listener = this.callback;
            String errorMessage = message;
            Exception error = new Exception(errorMessage);
            listener.onError();
        }

    }

    @Override
    public final void a(Object result) {
        String text = result.toString();
        org.teleal.cling.support.c.a.a.PandoraEntryReader parser = new org.teleal.cling.support.c.a.a.PandoraEntryReader(text);
        // The cast requires the reader's a() to return a PandoraEntry, and it runs before the
        // listener is checked, so the parse happens even with no listener.
        org.teleal.cling.support.c.a.a.c.PandoraEntry trackInfo = (org.teleal.cling.support.c.a.a.c.PandoraEntry)parser.a();
        if(this.callback != null) {
            this.callback.onTrackInfo(trackInfo);
        }

    }

    final PlayQueueManager session;
    final PlayQueueListener callback;
}
