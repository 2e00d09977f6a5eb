/*
 * Timer task that waits up to 40 seconds from startTime for any of the given devices to appear in
 * the registry, starting a new service search on each tick. A match and the time limit both cancel
 * the timer, refresh the list, hide the progress dialog, clear busy and restore wifiConnected;
 * only the toast differs.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.youzhuan.R;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放轮询
 */
final class PlayPollTask extends TimerTask {
    PlayPollTask(DragSyncFragment outer, long startTime, Timer timer, List devices) {
        this.owner = outer;
        this.startTime = startTime;
        this.timer = timer;
        this.devices = devices;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        // Elapsed time counts from startTime, not from the first tick; e.g. a start of 1000 and a
        // run at 41000 give 40000, which takes the timeout branch.
        boolean should_cancel = start - this.startTime >= 40000L;
        if (!should_cancel) {
            boolean found = false;
            Iterator iterator = this.devices.iterator();
            // Stops at the first device the registry knows; an empty list never matches and runs
            // until the timeout.
            do {
                if (!iterator.hasNext()) {
                    break;
                }

                DeviceItem device = (DeviceItem) iterator.next();
                if (DeviceRegistry.getInstance().get(device.uuid) != null) {
                    found = true;
                    break;
                }
            } while (true);
            if (found) {
                this.timer.cancel();
                owner.refreshDevices();
                WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
                WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.drag_msg_play_async_success));
                owner.busy = false;
                WAApplication.instance.wifiConnected = true;
            }
            // The search still runs on the tick that found a match, after the timer has been
            // cancelled.
            WAApplication.instance.serviceManager.search();
            long end = System.currentTimeMillis();
            System.out.println("\u5B9E\u9645\u8017\u65F6(ms) " + (end - start));
        } else {
            this.timer.cancel();
            owner.refreshDevices();
            WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
            WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.drag_msg_play_async_fail_timeout));
            owner.busy = false;
            WAApplication.instance.wifiConnected = true;
        }
    }
    
    final List devices;
    final Timer timer;
    final long startTime;
    final DragSyncFragment owner;
}
