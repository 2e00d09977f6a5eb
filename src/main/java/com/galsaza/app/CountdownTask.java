/*
 * Timer tick scheduled by WAApplication. While countdown is positive it only decrements it; at
 * zero each tick asks the UPnP searcher to search. Example: countdown 2 skips two ticks and
 * searches on the third.
 */
package com.galsaza.app;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final WAApplication application;

    CountdownTask(WAApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        if (this.application.countdown > 0) {
            this.application.countdown -= 1;
        } else if (this.application.serviceManager != null) {
            this.application.serviceManager.search();
        }
    }
}
