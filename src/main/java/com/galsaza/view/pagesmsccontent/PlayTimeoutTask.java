/*
 * Holds one connect-and-verify round: source and target devices, timer, start time and the async
 * flag. Each tick posts a PlayTimeoutCheck to the fragment's handler, so the check runs there
 * instead of on the timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放超时任务
 */
final class PlayTimeoutTask extends TimerTask {
    PlayTimeoutTask(DragSyncFragment outer, long startTime, Timer timer, boolean asyncCheck, DeviceItem currentDevice,
                    DeviceItem targetDevice) {
        this.owner = outer;
        this.startTime = startTime;
        this.timer = timer;
        this.asyncCheck = asyncCheck;
        this.device = currentDevice;
        this.targetDevice = targetDevice;
    }

    @Override
    public final void run() {
        owner.handler.post(new PlayTimeoutCheck(this));
    }
    
    final boolean asyncCheck;
    final Timer timer;
    final long startTime;
    final DeviceItem device;
    final DeviceItem targetDevice;
    final DragSyncFragment owner;
}
