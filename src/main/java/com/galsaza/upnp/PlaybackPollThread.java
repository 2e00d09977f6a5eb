/*
 * A background thread, started by DeviceRegistry, that every 8 seconds copies the registry's
 * device map under the registry lock and checks whether any player reports PLAYING. It stores that
 * flag in MenuManager's playback state. It then calls notifyPauseAll on PlayStateNotifier when
 * something is playing and notifyPlayAll when nothing is.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.playstate.PlayStateNotifier;
import com.galsaza.model.playback.MenuManager;

import java.util.LinkedHashMap;

// Every 8 seconds checks whether any known device is playing and updates the shared playback state.
final class PlaybackPollThread extends Thread {
    private boolean mRunning = true;
    private LinkedHashMap<String, DeviceItem> mDevices;

    public PlaybackPollThread(LinkedHashMap<String, DeviceItem> devices) {
        this.mDevices = devices;
    }

    @Override
    public final void run() {
        // Thread.run does nothing here, because this thread was built without a Runnable.
        super.run();

        while(mRunning == true) {
            try {
                // Because the sleep comes first, the first check runs about 8 seconds after start;
                // an interrupt only cuts that one wait short.
                Thread.sleep(8000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Works on an array copy, taken under the registry's lock, instead of iterating the
            // shared map.
            DeviceRegistry.getInstance().lock();
            DeviceItem[] snapshot = this.mDevices.values().toArray(new DeviceItem[0]);
            DeviceRegistry.getInstance().unlock();
            boolean playing = this.isPlaying(snapshot);
            MenuManager.getInstance().getPlaybackState().setPlaying(playing);
            if(playing) {
                PlayStateNotifier.getInstance().notifyPauseAll();
            } else {
                PlayStateNotifier.getInstance().notifyPlayAll();
            }
        }

    }

    private boolean isPlaying(DeviceItem[] devices) {
        int count = devices.length;

        for(int i = 0; i < count; ++i) {
            DeviceItem device = devices[i];
            if(device != null && device.player.getPlayStatus().equals("PLAYING")) {
                return true;
            }
        }

        return false;
    }
}
