/*
 * Volume seek listener for the play-control page. Starting a drag cancels the page's scheduled
 * header hide; ending it stops player polling, sends a broadcast and schedules the hide again five
 * seconds later. Each progress change starts polling, and a volume value goes to applyVolume.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.volume.VolumeSeekListener;

final class PlaybackEventListener implements VolumeSeekListener {
    final PlayControlFragment page;

    PlaybackEventListener(PlayControlFragment page) {
        this.page = page;
    }

    @Override
    public final void onProgressChanged() {
        DeviceItem currentDevice = WAApplication.instance.currentDevice;

        if (currentDevice == null) {
            return;
        }

        currentDevice.player.startPolling();
    }

    @Override
    public final void onStartTracking() {
        // Removing hideHeaderTask keeps the header from hiding while the user is still dragging.
        page.handler.removeCallbacks(page.hideHeaderTask);
    }

    @Override
    public final void onStopTracking() {
        DeviceItem currentDevice = WAApplication.instance.currentDevice;

        if (currentDevice != null) {
            currentDevice.player.stopPolling();
        }
        // The action string, leading space included, must match exactly what receivers register
        // for.
        WAApplication.instance.sendBroadcast(new Intent(" update drag  all"));

        // 5000 ms after release, hideHeaderTask runs unless a new drag removes it first.
        page.handler.postDelayed(page.hideHeaderTask, 5000);
    }

    @Override
    public final void onVolumeChanged(int vol) {
        page.applyVolume(vol);
    }
}
