/*
 * Each run checks the session's stopped flag, the application's click count and whether the
 * player's uuid equals the application ssid before it touches the player. The tick is kept at or
 * below the reported position.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerStatus;

import java.util.TimerTask;

// Advances the local tick counter by one while the current device is playing.
final class PositionTickTask extends TimerTask {
    PositionTickTask(PlayQueueManager session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if(!this.session.stopped && WAApplication.clickCount == 1 && this.session.playerDevice.uuid.equals(WAApplication.instance.ssid)) {
            PlayerStatus player = this.session.playerDevice.player;
            // The tick never passes the position: with tick 119 and position 120 it becomes 120,
            // and later runs leave it there.
            if(player.getTickTime() < player.getPosition() && player.getPlayStatus().equals("PLAYING")) {
                player.setTickTime(1L + player.getTickTime());
            }

        }
    }

    final PlayQueueManager session;
}
