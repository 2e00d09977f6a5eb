/*
 * On success, builds a Cling TransportInfo from the reply map, logs the current transport state
 * and stores its string value as the player's play status. PlaybackPollThread, PlaybackMonitorTask
 * and PositionTickTask compare that status with PLAYING or STOPPED.
 */
package com.galsaza.upnp;

import android.util.Log;

import java.util.Map;

import org.teleal.cling.support.model.TransportInfo;
import org.teleal.cling.support.model.TransportState;

import com.galsaza.task.callback.ResultCallback;

final class TransportStateCallback implements ResultCallback {
    TransportStateCallback(PlayQueueManager session) {
        this.session = session;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onSuccess(Map result) {
        TransportState state = (new TransportInfo(result)).getCurrentTransportState();
        String tag = "transportInfo";
        // The name is read null-safely because this log runs even when there is no current player.
        String message = (this.session.playerDevice != null ? this.session.playerDevice.name : null) + "transportState:" + state.getValue();
        Log.e(tag, message);
        if(this.session.playerDevice != null) {
            this.session.playerDevice.player.setPlayStatus(state.getValue());
        }

    }

    final PlayQueueManager session;
}
