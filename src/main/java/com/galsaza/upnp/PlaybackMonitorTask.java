/*
 * A TimerTask that, in one run, checks the session's current player five times, one second apart.
 * Whenever the player looks stopped or near its start, it asks the session to fetch play state,
 * mode and count again.
 */
package com.galsaza.upnp;

import com.galsaza.model.PlayerStatus;

import java.util.TimerTask;

final class PlaybackMonitorTask extends TimerTask {
    PlaybackMonitorTask(PlayQueueManager session) {
        this.session = session;
        this.maxAttempts = 5;
        this.attempts = 0;
    }

    @Override
    public final void run() {
        while(this.attempts < 5) {
            boolean needsRefresh = false;
            if(this.session.playerDevice != null) {
                PlayerStatus player = this.session.playerDevice.player;
                // Example: status PLAYING with tick 4 and position 8 still triggers a refresh,
                // because the position is at most 10.
                if(player.getPlayStatus().equals("STOPPED") || player.getTickTime() == 0L || player.getPosition() <= 10L) {
                    needsRefresh = true;
                }
            }

            if(needsRefresh) {
                this.session.fetchPlayState();
                this.session.fetchPlayMode();
                this.session.fetchPlayCount();
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // attempts is never reset, so a later run of the same instance finds it at 5 and
            // returns at once.
            ++this.attempts;
        }

    }

    final PlayQueueManager session;
    final int maxAttempts;
    int attempts;
}
