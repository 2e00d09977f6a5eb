package com.galsaza.upnp;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

/**
 * Receives parsed queue items, or onError with no detail when the fetch or the parse fails.
 */
public abstract interface QueueListener {
    public abstract void onQueueLoaded(List<b> items);
    public abstract void onError();
}
