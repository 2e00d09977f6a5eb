/*
 * Receives a parsed queue as a list of PresetKey entries, or a detail-free onError.
 */
package com.galsaza.upnp;

import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;

public abstract interface QueueListener {
    public abstract void onQueueLoaded(List<PresetKey> items);
    public abstract void onError();
}
