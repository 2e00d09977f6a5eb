/*
 * Timer that carries the fragment, a run limit and an atomic run counter. AliasCheckTask reads and
 * increments these on the timer's thread to decide when to stop.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

final class AliasCheckTimer extends Timer {
    final ConnectNetworkFragment fragment;
    int maxRuns = 5;
    AtomicInteger runCount = new AtomicInteger( 0);

    public AliasCheckTimer( final ConnectNetworkFragment fragment,  final int maxRuns) {
        super();
        this.fragment = fragment;
        this.maxRuns = maxRuns;
    }
}
