package com.galsaza.view.mymusic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.galsaza.start.StandIns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.youzhuan.R;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** What the My Music tests share: a host for the pages, the current speaker, waiting, the speaker's HTTP API. */
final class MyMusicPages {

	/** stubs/speakers.properties: speaker 1, "Living Room". */
	static final String LIVING_ROOM = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0001";

	private MyMusicPages() {
	}

	/** The activity the pages live in, with the R.id.vfrag container they add themselves to. */
	public static class Host extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(R.id.vfrag);
			setContentView(frame);
		}
	}

	static Host host() {
		return Robolectric.buildActivity(Host.class).setup().get();
	}

	static void show(Host host, Fragment page) {
		host.getSupportFragmentManager().beginTransaction().add(R.id.vfrag, page).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page on top of R.id.vfrag. */
	static Fragment top(Host host) {
		shadowOf(Looper.getMainLooper()).idle();
		return host.getSupportFragmentManager().findFragmentById(R.id.vfrag);
	}

	static boolean runUntil(long millis, Condition condition) throws Exception {
		return StandIns.runUntil(millis, condition);
	}

	interface Condition extends StandIns.Condition {
	}

	/** The app's own search finds the speaker, which is then chosen as the current one (as the device list does). */
	static DeviceItem chooseSpeaker(final String uuid) throws Exception {
		if (!runUntil(20000, new Condition() {
			public boolean holds() {
				if (DeviceRegistry.getInstance().get(uuid) == null && WAApplication.instance.upnpService != null)
					WAApplication.instance.serviceManager.search();
				return DeviceRegistry.getInstance().get(uuid) != null && DlnaProviderRegistry.getInstance().get(uuid) != null;
			}
		}))
			throw new AssertionError("the search did not find " + uuid);
		DeviceItem device = DeviceRegistry.getInstance().get(uuid);
		PlayQueueManager manager = DlnaProviderRegistry.getInstance().get(uuid);
		WAApplication.instance.setListener(manager);
		WAApplication.instance.currentDevice = device;
		return device;
	}

	/** The first row of the list showing this text (the app's database outlives one test). */
	static int rowWithText(android.widget.ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (hasText(list.getAdapter().getView(i, null, list), text))
				return i;
		throw new AssertionError("no row shows " + text);
	}

	private static boolean hasText(android.view.View view, String text) {
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()))
			return true;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (hasText(((android.view.ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	/** The current speaker's preset keys, read through the app's own key mapping call; null when it does not answer. */
	static java.util.List<org.teleal.cling.support.c.a.b.PresetKey> presetKeys() throws InterruptedException {
		final java.util.concurrent.atomic.AtomicReference<java.util.List<org.teleal.cling.support.c.a.b.PresetKey>> mapping =
				new java.util.concurrent.atomic.AtomicReference<java.util.List<org.teleal.cling.support.c.a.b.PresetKey>>();
		com.galsaza.upnp.QueueController.fetchCurrentQueue(new com.galsaza.upnp.QueueListener() {
			public void onQueueLoaded(java.util.List<org.teleal.cling.support.c.a.b.PresetKey> items) {
				mapping.set(items);
			}

			public void onError() {
			}
		});
		long end = System.currentTimeMillis() + 3000;
		while (mapping.get() == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return mapping.get();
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
