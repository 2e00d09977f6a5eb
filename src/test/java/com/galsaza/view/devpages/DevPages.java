package com.galsaza.view.devpages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.start.StandIns;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** What the device page tests share: the stand-ins, finding a speaker through the app's search, the HTTP API. */
final class DevPages {

	/** stubs/speakers.properties: speaker 1 (Living Room) and 2 (Kitchen, offered new firmware). */
	static final String LIVING_ROOM = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0001";
	static final String KITCHEN = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0002";

	private DevPages() {
	}

	static void standIns() {
		standin.speaker.Speakers.startAll();
		System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
	}

	/** Lets the main looper and the app's threads run for about this long. */
	static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
	}

	static boolean runUntil(long millis, Condition condition) throws Exception {
		return StandIns.runUntil(millis, condition);
	}

	interface Condition extends StandIns.Condition {
	}

	/** The app's own search finds the speaker; it becomes the primary (and current) device. */
	static DeviceItem find(final String uuid) throws Exception {
		if (!runUntil(20000, new Condition() {
			public boolean holds() {
				if (DeviceRegistry.getInstance().get(uuid) == null && WAApplication.instance.upnpService != null)
					WAApplication.instance.serviceManager.search();
				return DeviceRegistry.getInstance().get(uuid) != null
						&& com.galsaza.upnp.DlnaProviderRegistry.getInstance().get(uuid) != null;
			}
		}))
			throw new AssertionError("the search did not find " + uuid);
		DeviceItem device = DeviceRegistry.getInstance().get(uuid);
		WAApplication.instance.primaryDevice = device;
		return device;
	}

	static String api(String ip, String command) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=" + command).openConnection();
		InputStream in = c.getInputStream();
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		s.close();
		return text;
	}
}
