/*
 * Applies a result map to the player's tick time and position unless the manager's playState
 * counter calls for a skip; errors are ignored.
 */
package com.galsaza.upnp;

import com.galsaza.model.PlayerStatus;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.support.model.PositionInfo;

final class PositionInfoCallback implements ResultCallback {
	final PlayQueueManager owner;

	PositionInfoCallback(PlayQueueManager owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Throwable arg0) {

	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		// Skips while playState is 0 or more and lowers it each time. For example, playState 1
		// skips two results, then stays at -1 so every later result is applied.
		if (owner.playState >= 0)
			owner.playState--;
		else {
			PositionInfo positionInfo = new PositionInfo(extra);
			long relTime = positionInfo.b();
			long trackDuration = positionInfo.a();
			
			if (owner.playerDevice != null ) {
				PlayerStatus player = owner.playerDevice.player;
				// Equal values, including both zero, are stored as 0 for both tick time and
				// position.
				if (relTime == trackDuration) {
					relTime = 0;
					trackDuration = 0;
				}
				player.setTickTime(relTime);
				player.setPosition(trackDuration);
			}
		}
	}
}
