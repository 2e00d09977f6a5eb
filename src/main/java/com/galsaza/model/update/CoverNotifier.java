/*
 * Singleton Observable that hands cover updates to observers, each wrapped in an UpdateEvent with
 * the cover as its data. Both methods call setChanged first, as Observable requires, and notify
 * observers synchronously.
 */
package com.galsaza.model.update;

import java.util.Observable;

public final class CoverNotifier extends Observable {

    public static CoverNotifier getInstance() {
        return CoverNotifierHolder.instance;
    }

    private CoverNotifier() {
    }

    CoverNotifier(byte unused) {
        this();
    }

    public final void notifyCover(Object cover) {
        setChanged();
        notifyObservers(new UpdateEvent(UpdateType.TYPE_UPDATE_COVER, cover));
    }

    public final void notifyCoverBlurBg(Object cover) {
        setChanged();
        notifyObservers(new UpdateEvent(UpdateType.TYPE_UPDATE_COVER_COMMON_BLURBG, cover));
    }
}
