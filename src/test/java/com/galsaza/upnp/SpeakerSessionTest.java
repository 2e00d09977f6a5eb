/*
 * Runs whole sessions between the app and the speakers that the test application starts on
 * loopback addresses: the app finds them over UPnP, and each test drives one speaker through
 * PlayQueueManager or QueueController. It then polls until the speaker's HTTP getPlayerStatus
 * reply and the app's DeviceItem player state agree. waitFor idles the Robolectric main looper so
 * queued app work runs, then rechecks its condition every 100 ms until a deadline. Some steps
 * instead feed hand-built GENA events straight into the app's subscription classes, which checks
 * LastChange parsing without waiting for the speaker.
 */
package com.galsaza.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.task.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.f.a;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.aa;
import org.teleal.cling.support.c.a.b.PresetKey;

/**
 * The app finds the stand-in speakers over UPnP and drives them through its own classes:
 * DlnaDeviceListener, PlayQueueManager, QueueController. What the speaker does is read back from
 * its HTTP API; what the app learns comes back as events into DeviceItem's PlayerStatus. The app
 * starts as TestWAApplication (stand-ins running, UPnP service bound).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerSessionTest {

	static final String LIVING_ROOM = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0001";

	/**
	 * The registries are process-wide: a test starts with none of an earlier test's speakers (the
	 * app has not searched yet, its first search runs when the main looper is idled).
	 */
	@Before
	public void forgetEarlierSpeakers() {
		DlnaProviderRegistry.getInstance().clearAll();
		DeviceRegistry.getInstance().clear();
		DeviceCache.getInstance().clear();
	}

	/**
	 * The main looper is idled on every pass because Robolectric runs posted work only when idled;
	 * one last check after the deadline lets a condition that turned true during the final sleep
	 * still pass.
	 */
	private static boolean waitFor(long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call()))
				return true;
			Thread.sleep(100);
		}
		return Boolean.TRUE.equals(condition.call());
	}

	/**
	 * Reads the speaker's own view of its state from its HTTP API, independent of anything the app
	 * parsed, and decodes the body as UTF-8 JSON.
	 */
	private static JSONObject playerStatus(String ip) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=getPlayerStatus").openConnection();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[2048];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		in.close();
		return new JSONObject(out.toString("UTF-8"));
	}

	/**
	 * Waits until the living-room speaker has its session, and makes it the current device as the
	 * device list does when the user picks it.
	 */
	private static PlayQueueManager livingRoom() throws Exception {
		// All three lookups must succeed (registry entry, session and the library's device), since
		// later steps use each of them.
		assertTrue("speaker found", waitFor(15000, () -> DeviceRegistry.getInstance().get(LIVING_ROOM) != null &&
				DlnaProviderRegistry.getInstance().get(LIVING_ROOM) != null &&
				DeviceListManager.getInstance().findDeviceByUuid(LIVING_ROOM) != null));
		DeviceItem device = DeviceRegistry.getInstance().get(LIVING_ROOM);
		PlayQueueManager session = DlnaProviderRegistry.getInstance().get(LIVING_ROOM);
		WAApplication.instance.setListener(session);
		WAApplication.instance.currentDevice = device;
		WAApplication.instance.ssid = device.uuid;
		return session;
	}

	/**
	 * Plays a three-track list from its second track through QueueController. The speakers keep
	 * their state between tests, so each test names its tracks differently.
	 */
	private static void playList(String song) {
		List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
		for (int i = 1; i <= 3; i++) {
			AlbumInfo t = new AlbumInfo();
			t.title = song + " " + i;
			t.artist = "Band";
			// For song "Song" this gives .../Song1.mp3 to Song3.mp3; spaces become underscores so
			// the URI stays valid.
			t.playUri = "http://127.0.0.5:49152/media/" + song.replace(' ', '_') + i + ".mp3";
			t.duration = 180000;
			tracks.add(t);
		}
		// Index 1 is zero-based, so playback starts at the second track, which is why the tests
		// expect titles ending in 2.
		QueueController.replaceQueueFrom("TestList", "WiimuCustomList", "", tracks, 1);
	}

	/** One GENA event of the service, with its LastChange, as the library hands it to a subscription. */
	private static org.teleal.cling.model.b.b event(Service service, String lastChange) {
		Map<String, a> values = new HashMap<String, a>();
		values.put("LastChange", new a("LastChange", service.b("LastChange").b().a(), lastChange));
		org.teleal.cling.model.b.b event = new org.teleal.cling.model.b.b(service, 1800);
		event.receive(1, values);
		return event;
	}

	@Test
	public void discoveryRegistersEverySpeakerWithItsRole() throws Exception {
		assertTrue(waitFor(15000, () -> DeviceRegistry.getInstance().getAll().size() >= 3));
		for (DeviceItem item : DeviceRegistry.getInstance().getAll()) {
			// Every speaker must report master or slave, sit on a 127.0.0.x address and have a
			// session, so no device is registered without one.
			assertTrue(item.role, item.role.equals("master") || item.role.equals("slave"));
			assertTrue(item.ip, item.ip.startsWith("127.0.0."));
			assertNotNull(DlnaProviderRegistry.getInstance().get(item.uuid));
		}
		assertEquals("127.0.0.2", DeviceRegistry.getInstance().get(LIVING_ROOM).ip);
	}

	@Test
	public void queueReplaceStartsTheChosenTrack() throws Exception {
		livingRoom();
		final DeviceItem device = DeviceRegistry.getInstance().get(LIVING_ROOM);
		playList("Song");
		// the current URI is the chosen track's at once, not the list's first
		assertEquals("http://127.0.0.5:49152/media/Song2.mp3", device.player.getExtraInfo());
		// The speaker's status and the app's PLAYING state arrive asynchronously, so both are
		// polled together.
		assertTrue(waitFor(10000, () -> playerStatus("127.0.0.2").getString("status").equals("play") &&
				device.player.getPlayStatus().equals("PLAYING") &&
				"Song 2".equals(device.player.currentAlbum.title)));
	}

	@Test
	public void transportCommandsReachTheSpeakerAndComeBack() throws Exception {
		final PlayQueueManager session = livingRoom();
		final DeviceItem device = DeviceRegistry.getInstance().get(LIVING_ROOM);
		playList("Tune");
		assertTrue(waitFor(10000, () -> device.player.getPlayStatus().equals("PLAYING") &&
				"Tune 2".equals(device.player.currentAlbum.title) &&
				playerStatus("127.0.0.2").getInt("plicount") == 3));

		session.pause();
		assertTrue(waitFor(8000, () -> playerStatus("127.0.0.2").getString("status").equals("pause") &&
				device.player.getPlayStatus().equals("PAUSED_PLAYBACK")));

		session.play();
		assertTrue(waitFor(8000, () -> playerStatus("127.0.0.2").getString("status").equals("play") &&
				device.player.getPlayStatus().equals("PLAYING")));

		session.setVolume(57);
		assertTrue(waitFor(8000, () -> playerStatus("127.0.0.2").getInt("vol") == 57 &&
				device.player.getVolume() == 57));
		// a LastChange on one line, as a speaker may send it, is read element by element
		Service rc = DeviceListManager.getInstance().findDeviceByUuid(LIVING_ROOM).a(new aa("RenderingControl"));
		// The event's value 35 differs from the 57 just set, so the assertion passes only if this
		// event was parsed; the call runs synchronously, so no waiting is needed.
		new RenderingControlSubscription(session, rc).b(event(rc, "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/RCS/\">"
				+ "<InstanceID val=\"0\"><Volume channel=\"Master\" val=\"35\"/><Mute channel=\"Master\" val=\"0\"/></InstanceID></Event>"));
		assertEquals(35, device.player.getVolume());

		session.changeChannel(1);
		assertTrue(waitFor(8000, () -> playerStatus("127.0.0.2").getInt("ch") == 1 &&
				device.player.getChannel() == 1));

		// the speaker's event for its next track sets the title at once, before any reply or poll
		Service avt = DeviceListManager.getInstance().findDeviceByUuid(LIVING_ROOM).a(new aa("AVTransport"));
		String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
				+ "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"3\" parentID=\"0\" restricted=\"1\">"
				+ "<dc:title>Tune 3</dc:title><upnp:artist>Band</upnp:artist></item></DIDL-Lite>";
		// The DIDL is entity-escaped because it sits in an XML attribute inside LastChange; Tune 3
		// differs from the current Tune 2, which shows the title came from this event.
		new AvTransportSubscription(session, avt).b(event(avt, "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">"
				+ "<CurrentTrackMetaData val=\"" + didl.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;") + "\"/></InstanceID></Event>"));
		assertEquals("Tune 3", device.player.currentAlbum.title);

		session.next();
		// The title already reads Tune 3 from the event above, so the speaker's plicurr is what
		// shows that next took effect.
		assertTrue(waitFor(8000, () -> playerStatus("127.0.0.2").getInt("plicurr") == 2 &&
				"Tune 3".equals(device.player.currentAlbum.title)));

		// The position comes back with the 10 s status poll (GetInfoEx RelTime).
		session.seek(100);
		assertTrue(waitFor(12000, () -> {
			// curpos is in milliseconds; the 10-second window allows for playback going on after
			// the seek, and the app's tick only has to reach 100 once the poll arrives.
			long speakerSeconds = playerStatus("127.0.0.2").getLong("curpos") / 1000;
			return speakerSeconds >= 100 && speakerSeconds < 110 && device.player.getTickTime() >= 100;
		}));
	}

	@Test
	public void presetsAreWrittenAndReadBack() throws Exception {
		final PlayQueueManager session = livingRoom();
		// A full set of ten keys is sent, matching the ten the reader always returns; only key 2
		// is filled, with values already entity-escaped.
		List<PresetKey> keys = new ArrayList<PresetKey>();
		for (int i = 0; i < 10; i++)
			keys.add(new PresetKey());
		keys.get(2).a = "Morning &amp; Jazz";
		keys.get(2).e = "TuneIn";
		keys.get(2).c = "http://pic/3.jpg";
		keys.get(2).f = true;
		keys.get(2).b = "http://radio/jazz?a=1&amp;b=2";
		final AtomicReference<Object> written = new AtomicReference<Object>();
		// The result goes into an AtomicReference because the callback may run on a thread other
		// than the test's; storing the Throwable on error makes the assertion below show it.
		session.sendKeyList(keys, new ResultCallback() {
			public void onSuccess(Map m) {
				written.set(Boolean.TRUE);
			}

			public void onError(Throwable t) {
				written.set(t);
			}
		});
		assertTrue(waitFor(8000, () -> written.get() != null));
		assertEquals(Boolean.TRUE, written.get());

		final AtomicReference<List<PresetKey>> read = new AtomicReference<List<PresetKey>>();
		// An error becomes an empty list, so waitFor stops at once and the size check fails,
		// instead of waiting out the timeout.
		QueueController.fetchCurrentQueue(new QueueListener() {
			public void onQueueLoaded(List<PresetKey> items) {
				read.set(items);
			}

			public void onError() {
				read.set(new ArrayList<PresetKey>());
			}
		});
		assertTrue(waitFor(8000, () -> read.get() != null));
		assertEquals(10, read.get().size());
		assertEquals("Morning &amp; Jazz", read.get().get(2).a);
		assertEquals("http://radio/jazz?a=1&amp;b=2", read.get().get(2).b);
		assertEquals("", read.get().get(0).a);
	}

	@Test
	public void aDoubanSignInIsKeptByTheSpeakerAndReadBack() throws Exception {
		final PlayQueueManager session = livingRoom();
		final AtomicReference<Object> registered = new AtomicReference<Object>();
		// The credential puts the user name before the colon; only that part is expected back in
		// the browsed account entry.
		session.registerUser("me@douban.example:secret", "Douban", new DeviceListener() {
			public void onDevice(ActionInvocation invocation) {
				registered.set(Boolean.TRUE);
			}

			public void onError() {
				registered.set(Boolean.FALSE);
			}
		});
		assertTrue(waitFor(8000, () -> registered.get() != null));
		assertEquals(Boolean.TRUE, registered.get());

		final AtomicReference<org.teleal.cling.support.c.a.a.c.DoubanEntry> account = new AtomicReference<org.teleal.cling.support.c.a.a.c.DoubanEntry>();
		session.browseDoubanQueue(new TrackListener() {
			public void onTrack(org.teleal.cling.support.c.a.a.c.DoubanEntry item) {
				account.set(item);
			}

			public void onError() {
				account.set(new org.teleal.cling.support.c.a.a.c.DoubanEntry());
			}
		});
		assertTrue(waitFor(8000, () -> account.get() != null));
		assertEquals("me@douban.example", account.get().a);
		assertEquals("1", account.get().m);
		assertEquals("Douban", account.get().c);
	}
}
