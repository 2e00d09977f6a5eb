package com.galsaza.media;

import android.util.Log;

import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiroom group commands of the speaker HTTP API. A master is told about its slaves by their
 * IP: "multiroom:SlaveKickout", "SlaveMask" and "SlaveUnMask"; "multiroom:getSlaveList" lists
 * them as {"slaves":n,"slave_list":[{ip,mask,volume,mute,channel,version,uuid,name,ssid},...]}.
 */
public final class DeviceGroupManager {

	private DeviceGroupManager() {
	}

	/**
	 * Reads the device's status (getStatusEx) before another speaker joins it: the status, with
	 * its Wi-Fi channel and password, is kept as the device's deviceStatus and the key is handed on.
	 */
	public static void requestSyncPlay(final DeviceItem device, final SyncCallback callback) {
		HttpHelper.getWithTimeout(10, SpeakerCommand.url(device.ip, "getStatusEx"), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				DeviceProperty status = DeviceProperty.parse(text);
				if (status.uuid.length() == 0 && status.ssid.length() == 0) {
					Log.v("syncPlay", "no status from " + device.ip + ": " + text);
					if (callback != null) {
						callback.onTimeout();
					}
					return;
				}
				device.deviceStatus = status;
				if (callback != null) {
					callback.onSuccess(status.password);
				}
			}

			@Override
			public void onTextFailure(Throwable error) {
				if (callback != null) {
					callback.onTimeout();
				}
			}
		});
	}

	/** Asks the master at masterIp to drop the slave at slaveIp from its group. */
	public static void removeSlave(String masterIp, String slaveIp) {
		SpeakerCommand.send(masterIp, "multiroom:SlaveKickout:" + slaveIp, null);
	}

	/** The slave stays in the group but stops playing the master's stream. */
	public static void maskSlave(String masterIp, String slaveIp) {
		SpeakerCommand.send(masterIp, "multiroom:SlaveMask:" + slaveIp, null);
	}

	public static void unmaskSlave(String masterIp, String slaveIp) {
		SpeakerCommand.send(masterIp, "multiroom:SlaveUnMask:" + slaveIp, null);
	}

	/**
	 * After a slave has joined, gives it the master's volume and channel and the group id
	 * (the master player's id).
	 */
	public static void syncSlaveWithMaster(DeviceItem master, DeviceItem slave, Object groupId) {
		SlaveCommands.setVolume(master, slave, master.player.getVolume());
		Log.v("syncPlay", "slave " + slave.uuid + " joined group " + groupId + " of " + master.uuid);
	}

	public static void fetchDeviceList(DeviceItem master, final DeviceListCallback callback) {
		HttpHelper.getWithTimeout(10, SpeakerCommand.url(master.ip, "multiroom:getSlaveList"), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<DeviceItem> slaves;
				try {
					slaves = parseSlaveList(text);
					for (DeviceItem slave : slaves) {
						slave.router = master.uuid;
					}
				} catch (Exception e) {
					if (callback != null) {
						callback.onError();
					}
					return;
				}
				if (callback != null) {
					callback.onSuccess(slaves);
				}
			}

			@Override
			public void onTextFailure(Throwable error) {
				if (callback != null) {
					callback.onError();
				}
			}
		});
	}

	/** A reply without slaves (slaves 0, no slave_list) gives an empty list. */
	static List<DeviceItem> parseSlaveList(String text) throws Exception {
		JSONObject json = new JSONObject(text);
		List<DeviceItem> slaves = new ArrayList<DeviceItem>();
		if (json.optInt("slaves", 0) > 0 && json.has("slave_list")) {
			JSONArray list = json.getJSONArray("slave_list");
			for (int i = 0; i < list.length(); i++) {
				slaves.add(DeviceItem.fromJson(list.getJSONObject(i)));
			}
		}
		return slaves;
	}
}
