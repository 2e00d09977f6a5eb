/*
 * Runs a Cling browse action on a service and hands the result to a TrackListener as a
 * DoubanEntry. The three-argument a(...) is the failure path and the one-argument a(...) parses
 * the result text.
 */
package com.galsaza.upnp;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.a.c.DoubanEntry;

/**
 * Parses the action result into a track for the listener. Failures are signalled through the
 * listener's onError.
 */
final class DoubanQueueCallback extends org.teleal.cling.support.c.a.a.BrowseDoubanQueue {
    DoubanQueueCallback(PlayQueueManager session, Service service, TrackListener callback) {
        super(service);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l response, String message) {
        // With no listener, a failure is dropped without any report.
        if(this.callback != null) {
            TrackListener listener = this.callback;
            String errorMessage = message;
            Exception error = new Exception(errorMessage);
            listener.onError();
        }

    }

    @Override
    public final void a(Object result) {
        // Nothing is parsed when no listener is set.
        if(this.callback != null) {
            TrackListener listener = this.callback;
            // The reader parses the result's text form; whatever parser.a() returns is cast to
            // DoubanEntry, so any other type throws ClassCastException here.
            String text = result.toString();
            org.teleal.cling.support.c.a.a.DoubanEntryReader parser = new org.teleal.cling.support.c.a.a.DoubanEntryReader(text);
            DoubanEntry track = (DoubanEntry)parser.a();
            listener.onTrack(track);
        }

    }

    final PlayQueueManager session;
    final TrackListener callback;
}
