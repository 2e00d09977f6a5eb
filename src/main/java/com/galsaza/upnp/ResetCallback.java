/*
 * On success, zeroes the current player's tick time when there is a player, then calls
 * PlayQueueManager.refreshAvTransport; errors are ignored.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class ResetCallback implements ResultCallback {
    ResetCallback(PlayQueueManager session) {
        this.session = session;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onSuccess(Map result) {
        if(this.session.playerDevice != null) {
            // The position is left as it is, unlike SeekResetCallback, which zeroes both values.
            this.session.playerDevice.player.setTickTime(0L);
        }

        PlayQueueManager.refreshAvTransport(this.session);
    }

    final PlayQueueManager session;
}
