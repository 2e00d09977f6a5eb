/*
 * Hands a status result map to the optional caller callback first, then copies its fields into the
 * manager's playerDevice, covering transport state, source, medium, URI, volume, loop mode, times,
 * slaves, metadata, channel, internet flag and battery values. When VerUpdateFlag is 1, it also
 * calls owner.fetchQueueInfo, whose TransportStatusCallback stores the parsed Status.
 */
package com.galsaza.upnp;

import com.galsaza.model.PlayerStatus;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.model.c_2;

final class TransportInfoCallback implements ResultCallback {
	final PlayQueueManager owner;
	final ResultCallback callback;

	TransportInfoCallback(PlayQueueManager owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onError(Throwable arg0) {
		if (callback != null)
			callback.onError(arg0);
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void onSuccess(Map extra) {
		// The caller is told of success before anything is parsed, so it still sees success if the
		// parsing below fails.
		if (callback != null)
			callback.onSuccess(extra);
		try {
			// Required keys: if any is missing, get() returns null and toString() throws. The
			// catch is then reached before any setter runs, so no field changes.
			String playingstate = extra.get("CurrentTransportState")
					.toString();
			String duration = extra.get("TrackDuration").toString();
			String metadata = extra.get("TrackMetaData").toString();
			String trackuri = extra.get("TrackURI").toString();
			String tickState = extra.get("RelTime").toString();
			String playmode = extra.get("LoopMode").toString();
			String volume = extra.get("CurrentVolume").toString();
			String channel = extra.get("CurrentChannel").toString();
			String slave = extra.get("SlaveList").toString();
			String playFrom = extra.get("TrackSource").toString();
			// Optional keys fall back to defaults: an empty medium, internet "1", and "0" for
			// battery flag, battery percent and update flag.
			String playMedium = extra.containsKey("PlayMedium") ? extra
					.get("PlayMedium").toString() : "";
			String network = extra.containsKey("InternetAccess") ? extra
					.get("InternetAccess").toString() : "1";
			String sourceProgress = extra.containsKey("BatteryFlag") ? extra
					.get("BatteryFlag").toString() : "0";
			String percent = extra.containsKey("BatteryPercent") ? extra
					.get("BatteryPercent").toString() : "0";
			String verUpdateFlag = "0";
			if (extra.containsKey("VerUpdateFlag"))
				verUpdateFlag = extra.get("VerUpdateFlag").toString();
			int deviceStatus = 0;

			// Runs even when playerDevice is null; a non-numeric flag throws here and skips every
			// update below.
			if (Integer.parseInt(verUpdateFlag) == 1) {
				owner.fetchQueueInfo(new TransportStatusCallback(this));
			}

			if (owner.playerDevice != null) {
				PlayerStatus status = owner.playerDevice.player;
				// A non-numeric number field throws at its own setter, so the setters before it
				// stay applied and those after it are skipped.
				deviceStatus = Integer.parseInt(network);
				owner.playerDevice.deviceStatus.setInternet(deviceStatus);
				status.setSourceType(playFrom);
				status.updatePlayMedium(playMedium);
				status.setExtraInfo(trackuri);
				status.setPlayStatus(playingstate);
				status.setVolume(Integer.parseInt(volume));
				status.setPlayMode(Integer.parseInt(playmode));
				status.setTickTime(c_2.c(tickState));
				status.setPosition(c_2.c(duration));
				status.updateSlaves(slave);
				status.updateMetadata(metadata);
				status.setChannel(Integer.parseInt(channel));
				owner.playerDevice.deviceStatus.setInternet(deviceStatus);// 设置网络状态
				status.setSourceProgress(Integer.parseInt(sourceProgress),Integer.parseInt(percent));
				status.setProgress(Integer.parseInt(verUpdateFlag));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
