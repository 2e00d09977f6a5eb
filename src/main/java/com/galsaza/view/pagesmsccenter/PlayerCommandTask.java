/*
 * Runnable that calls PlayerCommands.send with a source device, a target device and an index
 * captured at construction, so the call can be posted and run later with those values.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.media.PlayerCommands;
import com.galsaza.model.DeviceItem;

final class PlayerCommandTask implements Runnable {
    final PlayControlFragment page;
    final DeviceItem sourceDevice;
    final DeviceItem targetDevice;
    final int index;

    PlayerCommandTask(PlayControlFragment page, DeviceItem sourceDevice, DeviceItem targetDevice, int index) {
        this.page = page;
        this.sourceDevice = sourceDevice;
        this.targetDevice = targetDevice;
        this.index = index;
    }

    @Override
    public final void run() {
        PlayerCommands.send(this.sourceDevice, this.targetDevice, this.index);
    }
}
