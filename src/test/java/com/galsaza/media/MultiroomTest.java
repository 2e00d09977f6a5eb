/*
 * Drives real HTTP calls to speakers at fixed loopback addresses and checks each outcome by
 * polling: a group join and leave, an internet check, and an input switch with a rename. Replies
 * arrive on the main looper, so waitFor idles it between checks, and slavesOf turns
 * DeviceGroupManager.fetchDeviceList into a blocking call that returns null when no list came.
 * Each test that changes a speaker undoes the change in a finally block, so later runs find the
 * speakers as before.
 */
package com.galsaza.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.media.connect.ConnectCheckListener;
import com.galsaza.media.connect.DeviceConnectChecker;
import com.galsaza.model.DeviceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A speaker joins another's group through the speakers' HTTP API, as the device list does when
 * one speaker is dropped on another: the master's Wi-Fi is read (requestSyncPlay), the slave is
 * sent to it (ConnectMasterAp), the master then lists it, sets its volume, and lets it go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class MultiroomTest {

	/**
	 * Only ip and uuid are set, since these are the only fields the tests read or pass on.
	 */
	private static DeviceItem speaker(String ip, String uuid) {
		DeviceItem d = new DeviceItem();
		d.ip = ip;
		d.uuid = uuid;
		return d;
	}

	/** Runs the main looper (where the HTTP replies arrive) until the condition holds. */
	private static void waitFor(long ms, Check check) throws Exception {
		// The loop ends as soon as the check holds or ms passes; it never fails on a timeout
		// itself, leaving that to the caller's assertion.
		long end = System.currentTimeMillis() + ms;
		while (!check.ok() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// One last idle runs any callback queued during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	interface Check {
		boolean ok();
	}

	private static List<DeviceItem> slavesOf(DeviceItem master) throws Exception {
		// got ends up holding the slave list, the string error, or null when nothing came within
		// 10 seconds.
		final Object[] got = new Object[1];
		DeviceGroupManager.fetchDeviceList(master, new DeviceListCallback() {
			public void onSuccess(List<DeviceItem> slaves) {
				got[0] = slaves;
			}

			public void onError() {
				got[0] = "error";
			}
		});
		waitFor(10000, () -> got[0] != null);
		if (!(got[0] instanceof List)) {
			// no answer this time (null); the callers poll again
			return null;
		}
		@SuppressWarnings("unchecked")
		List<DeviceItem> list = (List<DeviceItem>) got[0];
		return list;
	}

	/**
	 * A null list, from a missed answer, simply gives no match so the polling loops can try again.
	 */
	private static DeviceItem find(List<DeviceItem> list, String uuid) {
		if (list == null) {
			return null;
		}
		for (DeviceItem d : list) {
			if (uuid.equals(d.uuid)) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void aSpeakerJoinsAnotherTakesItsVolumeAndLeaves() throws Exception {
		assertNotNull(RuntimeEnvironment.getApplication());
		// Master and slave differ only in address and the last digits of the uuid; find matches on
		// the full uuid.
		final DeviceItem master = speaker("127.0.0.2", "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0001");
		final DeviceItem slave = speaker("127.0.0.4", "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0003");

		final String[] psk = new String[1];
		DeviceGroupManager.requestSyncPlay(master, new SyncCallback() {
			public void onSuccess(String password) {
				psk[0] = password;
			}

			public void onTimeout() {
				psk[0] = "timeout";
			}
		});
		// requestSyncPlay is expected to fill in master.deviceStatus, whose ssid is checked next.
		waitFor(10000, () -> psk[0] != null);
		assertFalse("status of the master", "timeout".equals(psk[0]));
		assertEquals("SoundBox_0A01", master.deviceStatus.ssid);

		try {
			// The join is polled because the slave takes time to show up in the master's list;
			// each slavesOf call can wait up to 10 seconds, so one pass may run past the 15-second
			// bound.
			ApConnector.connectMasterAp(slave, master);
			final DeviceItem[] joined = new DeviceItem[1];
			long end = System.currentTimeMillis() + 15000;
			while (joined[0] == null && System.currentTimeMillis() < end) {
				joined[0] = find(slavesOf(master), slave.uuid);
			}
			assertNotNull("the slave is listed by its master", joined[0]);
			assertEquals("127.0.0.4", joined[0].ip);

			// The volume is set through the master and read back from the master's list until it
			// reads 40 or 10 seconds pass; -1 marks a slave missing from the list.
			SlaveCommands.setVolume(master, slave, 40);
			final int[] volume = { -1 };
			end = System.currentTimeMillis() + 10000;
			while (volume[0] != 40 && System.currentTimeMillis() < end) {
				DeviceItem s = find(slavesOf(master), slave.uuid);
				volume[0] = s == null ? -1 : s.player.getVolume();
			}
			assertEquals(40, volume[0]);
		} finally {
			// removeSlave runs even when a check above fails, so the slave is not left grouped
			// with the master.
			DeviceGroupManager.removeSlave(master.ip, slave.ip);
		}
		final boolean[] gone = { false };
		long end = System.currentTimeMillis() + 10000;
		while (!gone[0] && System.currentTimeMillis() < end) {
			List<DeviceItem> now = slavesOf(master);
			// A null list means no answer, not an empty group, so it does not count as the slave
			// having left.
			gone[0] = now != null && find(now, slave.uuid) == null;
		}
		assertTrue("the slave has left", gone[0]);
	}

	@Test
	public void aSpeakerOnTheInternetPassesTheConnectCheck() throws Exception {
		final Boolean[] online = new Boolean[1];
		DeviceConnectChecker.check(RuntimeEnvironment.getApplication(), speaker("127.0.0.2", ""), new ConnectCheckListener() {
			public void onResult(boolean connected) {
				online[0] = connected;
			}
		});
		waitFor(10000, () -> online[0] != null);
		assertEquals(Boolean.TRUE, online[0]);

		final Boolean[] unreachable = new Boolean[1];
		DeviceConnectChecker.check(RuntimeEnvironment.getApplication(), speaker("127.0.0.9", ""), new ConnectCheckListener() {
			public void onResult(boolean connected) {
				unreachable[0] = connected;
			}
		});
		waitFor(20000, () -> unreachable[0] != null);
		assertEquals(Boolean.FALSE, unreachable[0]);
	}

	private static String get(String ip, String command) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://" + ip + "/httpapi.asp?command=" + command).openConnection();
		// The \A delimiter makes the Scanner read the whole reply as one token; an empty reply
		// gives empty text.
		java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		s.close();
		return text;
	}

	@Test
	public void theSideMenuSwitchesTheInputAndTheNameEntryRenames() throws Exception {
		DeviceItem speaker = speaker("127.0.0.4", "");
		// The current name is read first so the finally block can put it back.
		String oldName = new org.json.JSONObject(get("127.0.0.4", "getStatusEx")).getString("DeviceName");
		try {
			DeviceApi.switchMode(speaker, "line-in");
			DeviceRenamer.renameDevice(speaker, "Study");
			final String[] mode = new String[1];
			// Neither call is awaited here, so the lambda asks the speaker itself until the mode
			// is LINE-IN and the name is Study; a failed request counts as not yet.
			waitFor(10000, () -> {
				try {
					mode[0] = new org.json.JSONObject(get("127.0.0.4", "getPlayerStatus")).getString("mode");
					return "LINE-IN".equals(mode[0]) && "Study".equals(
							new org.json.JSONObject(get("127.0.0.4", "getStatusEx")).getString("DeviceName"));
				} catch (Exception e) {
					return false;
				}
			});
			// mode[0] holds the last mode read, so a timeout shows here as the value the speaker
			// actually reported.
			assertEquals("LINE-IN", mode[0]);
			assertEquals("Study", new org.json.JSONObject(get("127.0.0.4", "getStatusEx")).getString("DeviceName"));
		} finally {
			get("127.0.0.4", "setPlayerCmd:switchmode:wifi");
			get("127.0.0.4", "setDeviceName:" + java.net.URLEncoder.encode(oldName, "UTF-8"));
		}
	}
}
