/*
 * Toggles playback on many devices at once. It reads the shared playing flag, sends pause or play
 * to each device's queue manager and sets each local play status to match. It then updates the
 * button and inverts the flag.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;

/**
 * 暂停播放点击事件
 */
final class PlayPauseClickListener implements View.OnClickListener {
    PlayPauseClickListener(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View view) {
        boolean playing = MenuManager.getInstance().getPlaybackState().isPlaying();
        // With notAudioWifi only masters get the command, the same split the drag listeners use;
        // otherwise every registered device does.
        DeviceItem items[] = WAApplication.instance.notAudioWifi ? DeviceRegistry.getInstance().getMasters().toArray(new DeviceItem[0]) : DeviceRegistry.getInstance().getAll().toArray(new DeviceItem[0]);
        if (items != null) {
            int length = items.length;
            for (int i = 0; i < length; i++) {
                DeviceItem item = items[i];
                if (item != null) {
                    String uuid = item.uuid;
                    PlayQueueManager manager = DlnaProviderRegistry.getInstance().get(uuid);
                    // A device without a queue manager is skipped and keeps its play status.
                    if (manager != null) {
                        if (playing) {
                            // Pausing sends AVTransport Pause and resuming sends Play. The local
                            // play status is set right away rather than from a device reply.
                            manager.pause();
                            item.player.setPlayStatus("PAUSED_PLAYBACK");
                        } else {
                            manager.play();
                            item.player.setPlayStatus("PLAYING");
                        }
                    }
                }
            }

        }

        // The button gets the state from before the toggle; e.g. playing true pauses the devices,
        // passes true here, and leaves the flag false.
        owner.updatePlayPauseButton(playing);
        MenuManager.getInstance().getPlaybackState().setPlaying(!playing);
    }

    final DragSyncFragment owner;
}
