/*
 * Runnable that calls loadStations on its TuneInMyStationFragment each time it is run.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class RefreshRunnable implements Runnable {
    final TuneInMyStationFragment owner;

    RefreshRunnable(TuneInMyStationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.loadStations();
    }
}
